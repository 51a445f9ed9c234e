package cn.mitano.dalrivan.aldes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.receivers.LocalNetworkReceiver;

import com.dalrivan.keyrnel.helpers.NetworkHelper;

/**
 * Base of every screen: inflates {@link #getLayoutRes()}, binds the ButterKnife fields before
 * {@link #bindView(View)}, shows a modal loading dialog on demand and tracks connectivity in
 * mIsNetworkAvailable (updated by local broadcasts while the fragment is resumed, like
 * BaseActivity).
 */
public abstract class BaseFragment extends Fragment implements LocalNetworkReceiver.OnNetworkChangeListener {

    /**
     * Created in onCreate, registered only between onResume and onPause.
     */
    private LocalNetworkReceiver mLocalNetworkReceiver;

    /**
     * Created by the first showLoading and reused; null again after hideLoading.
     */
    private ProgressDialog mLoadingDialog;

    /**
     * Not updated while paused, since no broadcast arrives then.
     */
    protected boolean mIsNetworkAvailable;

    /**
     * @return the layout inflated as the fragment's view
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * Called once the view is inflated and its ButterKnife fields are bound. Does nothing by
     * default.
     */
    protected void bindView(View root) {
    }

    /**
     * @return the text shown by {@link #showLoading()}
     */
    @StringRes
    protected int getLoadingMessage() {
        return R.string.base_loading_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLocalNetworkReceiver = LocalNetworkReceiver.newInstance();
        // Seeds the flag now because no broadcast arrives until onResume registers the receiver.
        mIsNetworkAvailable = NetworkHelper.isOnline(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutRes(), container, false);
        // Binding comes first so bindView sees non-null fields.
        ButterKnife.bind(this, root);
        bindView(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set before registering so the first broadcast already reaches onNetworkChange.
        mLocalNetworkReceiver.setNetworkChangeListener(this);
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mLocalNetworkReceiver, LocalNetworkReceiver.intentFilter());
    }

    @Override
    public void onPause() {
        super.onPause();

        mLocalNetworkReceiver.removeNetworkChangeListener();
        // Must pair with the registration in onResume.
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(mLocalNetworkReceiver);
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the activity's window: never leave it behind this view.
        hideLoading();
        super.onDestroyView();
        // Bound fields are null from here on; later callbacks must not use them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        mIsNetworkAvailable = isConnected;
    }

    /**
     * Shows a modal progress dialog with {@link #getLoadingMessage()}. Ignored when the fragment
     * is no longer attached to a live activity.
     */
    protected void showLoading() {
        Activity activity = getActivity();
        // Showing a dialog on a finishing or detached activity can fail with a window token error.
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(activity);
            mLoadingDialog.setIndeterminate(true);
            mLoadingDialog.setCancelable(false);
        }
        // Set on every call so a reused dialog still shows the current getLoadingMessage().
        mLoadingDialog.setMessage(getString(getLoadingMessage()));
        // A second call while shown only updates the text and never stacks dialogs.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Hides the dialog of {@link #showLoading()}. Safe to call at any time: from any thread, when
     * nothing is shown, or after the activity was finished or destroyed.
     */
    protected void hideLoading() {
        // Dialogs must be dismissed on the main thread; other threads post this call there and
        // return.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
            return;
        }
        ProgressDialog dialog = mLoadingDialog;
        // Cleared before dismissing so the next showLoading builds a dialog for the current
        // activity.
        mLoadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone, and the dialog with it.
            }
        }
    }
}
