/*
 * Asks whether the user has a water or an air product. The click dismisses the parent PopInWindow,
 * records a no-product type on the shared ProductData, and tells FirstPartActivity to show the
 * survey.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.view.View;

import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.utils.Constants;

/**
 * PopIn fragment to ask the user wich type of product he has.
 */

public class PopInTypeChoiceFragment extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_in_type_choice_layout;
    }

    @OnClick({R.id.water_product, R.id.air_product})
    public void onProductClick(View v){
        ProductData productData = AldesApplication.getDataSaver().getProductData();
        // Any id other than water_product counts as air; for example, a click on air_product gives
        // NO_PRODUCT_AIR_TYPE.
        int type = v.getId() == R.id.water_product ? Constants.NO_PRODUCT_WATER_TYPE : Constants.NO_PRODUCT_AIR_TYPE;
        ((PopInWindow)getParentFragment()).dismiss();
        // The type is set before displayView, so the survey screen opens with the choice already
        // recorded.
        productData.setType(type);
        ((FirstPartActivity) getActivity()).displayView(Constants.SURVEY_FRAGMENT);
    }
}
