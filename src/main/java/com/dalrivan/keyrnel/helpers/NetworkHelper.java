package com.dalrivan.keyrnel.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state helpers. Needs the ACCESS_NETWORK_STATE permission.
 */
public class NetworkHelper {

    private NetworkHelper() {
    }

    /**
     * Tells whether the device has an active network that is connected.
     *
     * @param context any context
     * @return true when the active network is connected, false otherwise (also for a null context)
     */
    public static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when there is no default network, for example in airplane mode.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as offline.
        return info != null && info.isConnected();
    }
}
