package cn.mitano.dalrivan.aldes.pop_in;

import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;

/**
 * Water stat pop in
 * Pop in that explains the savings shown by the water graph and its coin markers
 */
public class PopInWaterStatsFragment extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        // The whole content of this pop in comes from this layout; the class adds no behaviour of
        // its own.
        return R.layout.pop_in_water_stats_info;
    }
}
