/*
 * A BaseFragment subclass whose only behaviour is returning the fragment_tips_and_tricks layout
 * from getLayoutRes.
 */
package cn.mitano.dalrivan.aldes.second_part.common;

import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;

/**
 * Tips and Tricks Fragment
 *
 */
public class TipsAndTricks extends BaseFragment {
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tips_and_tricks;
    }
}
