/*
 * A BaseFragment subclass that only returns the fragment_challenges layout from getLayoutRes and
 * adds no other behaviour.
 */
package cn.mitano.dalrivan.aldes.second_part.common;

import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;

/**
 * Challenges Fragment
 */
public class Challenges extends BaseFragment {
    private static final String TAG = Challenges.class.getSimpleName();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_challenges;
    }

}
