/*
 * Offers a preset program inside a PopInWindow. Discover notifies the callback and closes the
 * window, and no-thanks only closes it; both cast the parent fragment to PopInWindow.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.pop_in.listener.OnPresetProgramListener;
import cn.mitano.dalrivan.aldes.utils.Constants;

/**
 * PopIn for Preset program
 */

public class PopInPresetProgram extends BaseFragment{

    @Bind(R.id.no_thanks_button) protected Button mNoThanksButton;

    /**
     * Must be assigned before the discover button is clicked, because onDiscoverClick calls it
     * with no null check.
     */
    public OnPresetProgramListener callback;

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_in_preset_program;
    }

    @Override
    protected void bindView(View rootView) {
        // With NO_PRODUCT_AIR_TYPE the no-thanks button is hidden, which leaves discover and the
        // window's own close button.
        if (AldesApplication.getDataSaver().getProductData().getType() == Constants.NO_PRODUCT_AIR_TYPE) {
            mNoThanksButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.no_thanks_button)
    public void onNoThanksClick(View v){
        ((PopInWindow)getParentFragment()).dismiss();
    }

    @OnClick(R.id.discover_button)
    public void onDiscoverClick(View v){
        // The callback runs before the window is dismissed.
        callback.onPresetProgram();
        ((PopInWindow)getParentFragment()).dismiss();
    }
}
