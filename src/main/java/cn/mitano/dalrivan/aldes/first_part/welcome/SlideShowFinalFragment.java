package cn.mitano.dalrivan.aldes.first_part.welcome;

import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.utils.Constants;

/**
 * Last page of the welcome slides, and the start screen once the welcome has been seen: starts the
 * onboarding of a product or goes to the login.
 */
public class SlideShowFinalFragment extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_slide_show_final;
    }

    /**
     * The host must be a FirstPartActivity; any other host throws ClassCastException.
     */
    @OnClick(R.id.slide_final_start_button)
    public void onStartClick() {
        ((FirstPartActivity) getActivity()).displayView(Constants.ONBOARDING_FIRST_FRAGMENT);
    }

    @OnClick(R.id.slide_final_login_button)
    public void onLoginClick() {
        ((FirstPartActivity) getActivity()).displayView(Constants.LOGIN_FRAGMENT);
    }
}
