// Stand-in for the hiflying SmartLink library (not served here): only the members the app calls.
package com.hiflying.smartlink;

/**
 * A device module that joined the network during a smart-link run.
 */
public class SmartLinkedModule {

    private final String mMac;

    public SmartLinkedModule(String mac) {
        mMac = mac;
    }

    /**
     * @return MAC address of the module, as 12 upper-case hexadecimal digits
     */
    public String getMac() {
        return mMac;
    }

    @Override
    public String toString() {
        return "SmartLinkedModule{mac=" + mMac + "}";
    }
}
