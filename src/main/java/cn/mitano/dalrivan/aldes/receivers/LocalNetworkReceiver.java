package cn.mitano.dalrivan.aldes.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dalrivan.keyrnel.helpers.NetworkHelper;

/**
 * {@link BroadcastReceiver} for the network
 */
public class LocalNetworkReceiver extends BroadcastReceiver {

    /**
     * Network change action
     */
    public static final String ACTION_CONNECTION = "com.dalrivan.aldes.receiver.CONNECTIVITY_CHANGE";

    /**
     * The {@link OnNetworkChangeListener} notified of connectivity changes
     */
    private OnNetworkChangeListener mNetworkChangeListener;

    /**
     * @return A new receiver instance
     */
    public static LocalNetworkReceiver newInstance() {
        // Each call builds a fresh receiver with no listener set, so broadcasts are ignored until
        // setNetworkChangeListener is called.
        return new LocalNetworkReceiver();
    }

    /**
     * @return The IntentFilter
     */
    public static IntentFilter intentFilter() {
        // Matches only the local action that NetworkReceiver re-broadcasts through
        // LocalBroadcastManager, not the system connectivity action.
        return new IntentFilter(ACTION_CONNECTION);
    }

    /**
     * Set a {@link OnNetworkChangeListener} to the receiver
     */
    public void setNetworkChangeListener(@NonNull OnNetworkChangeListener listener) {
        mNetworkChangeListener = listener;
    }

    /**
     * Remove the {@link OnNetworkChangeListener} from the receiver
     */
    public void removeNetworkChangeListener() {
        // After this call, onReceive still runs but notifies nobody.
        mNetworkChangeListener = null;
    }

    /**
     * @see BroadcastReceiver#onReceive(Context, Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("RECEIVER", "onReceive");
        // notify the listener of the current connectivity state
        if (mNetworkChangeListener != null) {
            // The state is read again from NetworkHelper on every broadcast; the intent carries no
            // connectivity data.
            mNetworkChangeListener.onNetworkChange(NetworkHelper.isOnline(context));
        }
    }

    /**
     * Network change Listener
     */
    public interface OnNetworkChangeListener {

        /**
         * Called when a {@link LocalNetworkReceiver#ACTION_CONNECTION} has been triggered by the {@link NetworkReceiver}
         *
         * @param isConnected true if a connection is established, otherwise false
         * @see LocalNetworkReceiver#onReceive(Context, Intent)
         */
        void onNetworkChange(boolean isConnected);
    }
}
