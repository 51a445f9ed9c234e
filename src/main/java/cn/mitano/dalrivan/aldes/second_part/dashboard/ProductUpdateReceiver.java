/*
 * Turns product-fetch result broadcasts into calls on one listener. A receiver registered with the
 * filter from intentFilter() gets both the success and failure actions, and onReceive dispatches
 * on the action string. A failure broadcast carries a status code and error message as extras,
 * which onFailed reads before calling the listener.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ProductUpdateReceiver extends BroadcastReceiver {
    /**
     * Only one listener is held at a time, and setting a new one replaces the old. While this is
     * null, onReceive ignores every broadcast.
     */
    private OnFetchProductListener mListener;
    public static final String ACTION_PRODUCT_SUCCESS = "com.dalrivan.aldes.receiver.ACTION_PRODUCT_SUCCESS";
    public static final String ACTION_PRODUCT_FAILED = "com.dalrivan.aldes.receiver.ACTION_PRODUCT_FAILED";
    public static final String EXTRA_ERROR_MESSAGE = "com.dalrivan.aldes.receiver.EXTRA_ERROR_MESSAGE";
    public static final String EXTRA_STATUS_CODE = "com.dalrivan.aldes.receiver.EXTRA_STATUS_CODE";

    public static ProductUpdateReceiver newInstance(){
        return new ProductUpdateReceiver();
    }

    public static IntentFilter intentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PRODUCT_SUCCESS);
        intentFilter.addAction(ACTION_PRODUCT_FAILED);
        return intentFilter;
    }

    public interface OnFetchProductListener {
        void onProductFetchSuccess();

        void onProductFetchFailed(int statusCode, String errorMessage);
    }

    public void setOnFetchProductListener(OnFetchProductListener listener) {
        this.mListener = listener;
    }

    public void removeOnFetchProductListener() {
        this.mListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive with no listener set are dropped, not queued.
        if(mListener != null) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_PRODUCT_SUCCESS:
                    mListener.onProductFetchSuccess();
                    break;

                case ACTION_PRODUCT_FAILED:
                    onFailed(intent);
                    break;

                // Any other action is ignored.
                default:
                    break;
            }
        }
    }

    private void onFailed(Intent intent) {
        String errorMessage = intent.getStringExtra(EXTRA_ERROR_MESSAGE);
        // A missing status code becomes -1. A missing message is passed on as null.
        int statusCode = intent.getIntExtra(EXTRA_STATUS_CODE, -1);
        mListener.onProductFetchFailed(statusCode, errorMessage);
    }
}
