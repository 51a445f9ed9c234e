// Stand-in for the hiflying SmartLink library (not served here): only the members the app calls.
package com.hiflying.smartlink;

/**
 * Receives the results of a smart-link run. The calls come from a background thread.
 */
public interface OnSmartLinkListener {

    /** A module joined the network. */
    void onLinked(SmartLinkedModule module);

    /** The run ended after at least one module was linked. */
    void onCompleted();

    /** The run ended without any module linked. */
    void onTimeOut();
}
