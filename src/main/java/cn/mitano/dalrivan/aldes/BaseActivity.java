/*
 * Base activity that tracks connectivity in mIsNetworkAvailable. The value is seeded from
 * NetworkHelper.isOnline in onCreate and then updated by onNetworkChange, which the
 * LocalNetworkReceiver reaches only while it is registered, between onResume and onPause.
 */
package cn.mitano.dalrivan.aldes;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import cn.mitano.dalrivan.aldes.receivers.LocalNetworkReceiver;

import com.dalrivan.keyrnel.helpers.NetworkHelper;

public abstract class BaseActivity extends AppCompatActivity implements LocalNetworkReceiver.OnNetworkChangeListener {

    private LocalNetworkReceiver mLocalNetworkReceiver;

    protected boolean mIsNetworkAvailable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLocalNetworkReceiver = LocalNetworkReceiver.newInstance();
        mIsNetworkAvailable = NetworkHelper.isOnline(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mLocalNetworkReceiver.setNetworkChangeListener(this);

        // Registration lasts only while the activity is resumed, so a change during a pause is
        // missed and the flag may be stale after onResume until the next local broadcast arrives.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mLocalNetworkReceiver, LocalNetworkReceiver.intentFilter());
    }

    @Override
    protected void onPause() {
        super.onPause();

        mLocalNetworkReceiver.removeNetworkChangeListener();

        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mLocalNetworkReceiver);
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        mIsNetworkAvailable = isConnected;
    }

    /**
     * Needs a FrameLayout with id root that has a foreground drawable; an alpha of 180 out of 255
     * dims the screen, and 0 clears the dimming.
     */
    public void dimActivity(boolean dim) {
        FrameLayout root = (FrameLayout) findViewById(R.id.root);
        Drawable foreground = root.getForeground();
        foreground.setAlpha(dim ? 180 : 0);
    }
}
