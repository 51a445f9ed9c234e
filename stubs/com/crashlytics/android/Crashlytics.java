// Stand-in for Crashlytics (not served here): only the members the app calls.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Crash reporting kit. Does nothing here.
 */
public class Crashlytics extends Kit {

    public Crashlytics() {
    }
}
