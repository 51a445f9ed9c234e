// Stand-in for MaterialShowcaseView (not served here): only the members the app calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of showcase items one after the other, each as a {@link MaterialShowcaseView}
 * overlay added on top of the activity's content (android.R.id.content). Dismissing an item shows
 * the next one; after the last one nothing remains.
 *
 * A sequence is shown once per id: when all its items were dismissed, starting a sequence with the
 * same id again shows nothing.
 */
public class MaterialShowcaseSequence implements MaterialShowcaseView.OnDismissListener {

    private static final String PREFS_NAME = "showcase_sequences";

    private static class Item {
        final View target;
        final String content;
        final String dismissText;

        Item(View target, String content, String dismissText) {
            this.target = target;
            this.content = content;
            this.dismissText = dismissText;
        }
    }

    private final Activity mActivity;
    private final String mSequenceId;
    private final List<Item> mItems = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ShowcaseConfig mConfig = new ShowcaseConfig();
    private int mNext;
    private MaterialShowcaseView mShown;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        mActivity = activity;
        mSequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        mConfig = config != null ? config : new ShowcaseConfig();
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        mItems.add(new Item(target, content, dismissText));
        return this;
    }

    /** Shows the first item (after the configured delay), unless this sequence id was completed. */
    public void start() {
        if (mSequenceId != null && prefs().getBoolean(mSequenceId, false)) {
            return;
        }
        mNext = 0;
        showNext();
    }

    private void showNext() {
        if (mNext >= mItems.size() || mActivity.isFinishing()) {
            mShown = null;
            if (mSequenceId != null) {
                prefs().edit().putBoolean(mSequenceId, true).apply();
            }
            return;
        }
        final Item item = mItems.get(mNext++);
        if (mConfig.getDelay() <= 0) {
            show(item);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(item);
                }
            }, mConfig.getDelay());
        }
    }

    private void show(Item item) {
        ViewGroup root = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (root == null || mActivity.isFinishing()) {
            mShown = null;
            return;
        }
        MaterialShowcaseView view = new MaterialShowcaseView(mActivity, item.target, item.content, item.dismissText, mConfig);
        view.setOnDismissListener(this);
        // Drawn over views that have an elevation of their own.
        ViewCompat.setElevation(view, 100 * mActivity.getResources().getDisplayMetrics().density);
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShown = view;
    }

    @Override
    public void onDismissed(MaterialShowcaseView view) {
        if (view == mShown) {
            mShown = null;
        }
        showNext();
    }

    private SharedPreferences prefs() {
        return mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
