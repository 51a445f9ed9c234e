/*
 * Lets the user pick water, air or no product at the start of onboarding, with the choices offered
 * depending on whether the device locale is France. The chosen type is written into the saver's
 * ProductData before the activity is asked to show the next fragment.
 */
package cn.mitano.dalrivan.aldes.first_part.onboarding;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.pop_in.PopInTypeChoiceFragment;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;

import java.util.Locale;

/**
 * Onboarding choice of product fragment.
 */
public class OnBoardingFirstFragment extends BaseFragment {

    @Bind(R.id.water_product) View mWaterProduct;
    Locale userLocale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is read once when the fragment is created. The France test uses equals, so
        // only French-France matches; fr_BE or a bare fr locale does not.
        userLocale = Locale.getDefault();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_onboarding_first;
    }

    @Override
    protected void bindView(View root) {
        // Outside France the water option is removed, leaving only air and no product.
        if(!userLocale.equals(Locale.FRANCE)) {
            this.mWaterProduct.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.water_product, R.id.air_product})
    public void onProductClick(View v) {
        ProductData productData = AldesApplication.getDataSaver().getProductData();
        productData.setType(v.getId() == R.id.water_product
                ? Constants.WATER_TYPE : Constants.AIR_TYPE);
        ((FirstPartActivity) getActivity()).displayView(Constants.ONBOARDING_SECOND_FRAGMENT);
    }

    @OnClick(R.id.no_product)
    public void onNoProductClick() {
        // In France a pop-in asks which type applies. Elsewhere NO_PRODUCT_AIR_TYPE is set
        // directly and onboarding skips ahead to the survey.
        if(userLocale.equals(Locale.FRANCE)) {
            NavigationUtils.showPopIn(getActivity().getSupportFragmentManager(), new PopInTypeChoiceFragment());
        }
        else {
            AldesApplication.getDataSaver().getProductData().setType(Constants.NO_PRODUCT_AIR_TYPE);
            ((FirstPartActivity) getActivity()).displayView(Constants.SURVEY_FRAGMENT);
        }
    }
}
