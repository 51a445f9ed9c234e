package cn.mitano.dalrivan.aldes.pop_in;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;

import javax.annotation.Nullable;

/**
 * Air stat pop in
 * Pop in that shows the air quality level for a given value
 */
public class PopInAirStatsFragment extends BaseFragment {

    /**
     * The key stores a float despite the "TYPE" in its text; onCreate reads it back with the same
     * key.
     */
    private static final String BUNDLE_VALUE = "com.dalrivan.aldes.pop_in.BUNDLE_TYPE";

    private float mValue;

    @Bind(R.id.info_value)
    protected TextView mInfoText;

    public static PopInAirStatsFragment newInstance(float value) {

        PopInAirStatsFragment fragment = new PopInAirStatsFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat(BUNDLE_VALUE, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set through newInstance, otherwise getArguments() returns null
        // here.
        mValue = getArguments().getFloat(BUNDLE_VALUE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_in_air_stats_fragment;
    }

    @Override
    protected void bindView(View view) {
        // Boundaries are inclusive on the upper side: 25 is good, 25.1 is average, 75 is poor.
        if (mValue >= 0f && mValue <= 25f) {
            mInfoText.setText(getString(R.string.graph_air_dialog_info_quality_good));
        } else if (mValue > 25f && mValue <= 50f) {
            mInfoText.setText(getString(R.string.graph_air_dialog_info_quality_average));
        } else if (mValue > 50f && mValue <= 75f) {
            mInfoText.setText(getString(R.string.graph_air_dialog_info_quality_poor));
        } else {
            mInfoText.setText(getString(R.string.graph_air_dialog_info_quality_very_poor));
        }
    }
}
