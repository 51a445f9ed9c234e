// Stand-in for the Fabric SDK (not served here): only the members the app calls.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Entry point of the SDK. Here it only keeps the given kits; nothing is reported anywhere.
 */
public class Fabric {

    private static Fabric sInstance;

    private final Kit[] mKits;

    private Fabric(Kit[] kits) {
        mKits = kits;
    }

    /**
     * Starts the given kits. Does nothing but remember them.
     *
     * @return the (single) Fabric instance
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        // The context goes unused here, whereas Fabric starts the kits with it.
        if (sInstance == null) {
            sInstance = new Fabric(kits == null ? new Kit[0] : kits.clone());
        }
        return sInstance;
    }
}
