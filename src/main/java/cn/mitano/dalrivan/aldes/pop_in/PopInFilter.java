/*
 * Shows a filter information pop-in whose text depends on the current product type, with two
 * buttons that open web pages. newInstance stores the filter state in the arguments and onCreate
 * reads it back. bindView picks the air or water message from the product type held by the
 * application's data saver. launchWebFilterPage passes that state and an air flag to
 * NavigationUtils. The fragment must be built through newInstance, since onCreate dereferences
 * getArguments.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;

public class PopInFilter extends BaseFragment {

    private static final String FILTER_STATE_KEY = "com.keyrs.aldes.pop_in_filter.filter_state_key";

    @Bind(R.id.information)
    protected TextView mInformationTextView;

    private boolean isFilterGood;

    public static PopInFilter newInstance(boolean isFilterGood) {
        Bundle args = new Bundle();
        args.putBoolean(FILTER_STATE_KEY, isFilterGood);
        PopInFilter frag = new PopInFilter();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the key is missing, the value defaults to true, so the filter is treated as good.
        isFilterGood = getArguments().getBoolean(FILTER_STATE_KEY, true);
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);

        int productType = AldesApplication.getDataSaver().getProductData().getType();

        // Any type that is neither water type counts as air here, including types this check does
        // not name.
        if (productType != Constants.WATER_TYPE && productType != Constants.NO_PRODUCT_WATER_TYPE) {
            mInformationTextView.setText(getString(R.string.filter_pop_in_info_air));
        } else {
            mInformationTextView.setText(getString(R.string.filter_pop_in_info_water));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_in_filter;
    }

    @OnClick(R.id.discover_button)
    public void launchLandingPage() {
        NavigationUtils.launchLandingPageWebView(getContext());
    }

    @OnClick(R.id.order_button)
    public void launchWebFilterPage() {
        int productType = AldesApplication.getDataSaver().getProductData().getType();
        // Only types 2 and 4 select the air filter page, a different grouping from the 1/3
        // test in bindView.
        boolean isAirMode = productType == Constants.AIR_TYPE || productType == Constants.NO_PRODUCT_AIR_TYPE;

        NavigationUtils.launchFilterWebView(getContext(), isAirMode, isFilterGood);
    }
}
