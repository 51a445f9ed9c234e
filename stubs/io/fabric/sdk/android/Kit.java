// Stand-in for the Fabric SDK (not served here): only the members the app calls.
package io.fabric.sdk.android;

/**
 * A component that can be given to {@link Fabric#with}. Does nothing here.
 */
public abstract class Kit {
}
