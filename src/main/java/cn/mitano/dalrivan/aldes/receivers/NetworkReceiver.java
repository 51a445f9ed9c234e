/*
 * Relays each system broadcast it receives as an in-process broadcast with LocalNetworkReceiver's
 * connection action. LocalNetworkReceiver instances registered through LocalBroadcastManager then
 * react to it. The incoming intent's contents are ignored.
 */
package cn.mitano.dalrivan.aldes.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * {@link BroadcastReceiver} for the network
 */
public class NetworkReceiver extends BroadcastReceiver {

    /**
     * @see BroadcastReceiver#onReceive(Context, Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        triggerLocalNetwork(context);
    }

    /**
     * Trigger a local {@link LocalNetworkReceiver#ACTION_CONNECTION}
     */
    public void triggerLocalNetwork(Context ctx) {
        Intent intent = new Intent(LocalNetworkReceiver.ACTION_CONNECTION);
        // Delivered only within this app's process.
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }
}
