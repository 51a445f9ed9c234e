/*
 * A BaseFragment subclass whose only behaviour is returning the fragment_alerts layout from
 * getLayoutRes.
 */
package cn.mitano.dalrivan.aldes.second_part.common;

import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;

/**
 * Alerts Fragment
 *
 */
public class Alerts extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_alerts;
    }
}
