/*
 * Shows the pairing success screen for the product held in the saver and decides where the
 * continue button leads. onCreate reads the device name, type and index once, and bindView turns
 * them into the message and a picture. When the activity flags a product that was just onboarded,
 * continue sends a profile update with the saved email and that single product. Success saves all
 * saver data and launches the second part; failure shows the error. Otherwise continue simply
 * moves on to the survey fragment.
 */
package cn.mitano.dalrivan.aldes.first_part.onboarding;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.DataSaver;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.net.exception.ApiErrorHandler;
import cn.mitano.dalrivan.aldes.net.exception.profile.PutUserProfileErrorBundle;
import cn.mitano.dalrivan.aldes.net.mapper.ProductMapper;
import cn.mitano.dalrivan.aldes.net.model.Profile;
import cn.mitano.dalrivan.aldes.net.model.product.Product;
import cn.mitano.dalrivan.aldes.net.service.profile.UserProfileService;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;

import com.google.gson.Gson;
import com.dalrivan.keyrnel.helpers.UIHelper;

import java.util.Collections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Onboarding final fragment shown after a successful pairing.
 */
public class OnBoardingFinalFragment extends BaseFragment implements Callback<Profile> {

    private static final String TAG = OnBoardingFinalFragment.class.getSimpleName();

    /**
     * These three values are read once in onCreate, so later changes to the saved product data do
     * not show on this screen.
     */
    private String mDeviceName;
    private int mType;
    private int mIndex;
    /**
     * The same builder is reused across taps; each tap sets the email and product list again
     * before building.
     */
    private Profile.Builder mProfileBuilder;
    private UserProfileService mUserProfileService;
    private ProductMapper mProductModelMapper;
    private DataSaver mDataSaver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductData productData = AldesApplication.getDataSaver().getProductData();
        mDeviceName = productData.getProductNameById(getContext());
        mType = productData.getType();
        mIndex = productData.getDeviceIndex();

        mProfileBuilder = new Profile.Builder();
        mProductModelMapper = new ProductMapper(getResources());

        // This service uses PutUserProfileErrorBundle error handling; no request interceptor is
        // set on it here.
        mUserProfileService = AldesApplication.get(getContext())
                .getRetrofitBuilder()
                .setErrorHandler(new ApiErrorHandler(getContext(), PutUserProfileErrorBundle.class))
                .build()
                .create(UserProfileService.class);

        mDataSaver = AldesApplication.getDataSaver();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_onboarding_final;
    }

    @Override
    protected int getLoadingMessage() {
        return R.string.create_account_dialog_loading;
    }

    @Override
    protected void bindView(View root) {
        ImageView image = (ImageView) root.findViewById(R.id.success_img);
        TextView message = (TextView) root.findViewById(R.id.message);
        message.setText(getString(R.string.onboarding_pairing_success, mDeviceName));
        image.setImageResource(getSuccessDrawableRes());
    }

    @DrawableRes
    private int getSuccessDrawableRes() {
        int drawable;
        // Water type picks the water picture whatever the index. For other types, index 1, 2 and 3
        // each pick their own picture (3 from mipmap), and any other index, such as 0, falls back
        // to the congratulation picture.
        if (this.mType == Constants.WATER_TYPE) {
            drawable = R.drawable.pairing_success_tflow;
        } else {
            switch (this.mIndex) {
                case 1:
                    drawable = R.drawable.pairing_success_dfcube;
                    break;
                case 2:
                    drawable = R.drawable.pairing_success_inspirair;
                    break;
                case 3:
                    drawable = R.mipmap.pairing_success_monet;
                    break;
                default:
                    drawable = R.drawable.congratulation;
                    break;
            }
        }
        return drawable;
    }

    @OnClick(R.id.continue_button)
    public void launchSurveyFragment() {
        // Send the paired product with the user profile
        if (((FirstPartActivity) getActivity()).isJustOnBoardingProduct) {
            ProductData productData = mDataSaver.getProductData();
            Product product = mProductModelMapper.transform(productData);
            mProfileBuilder.setEmail(mDataSaver.getLoginData().getEmail());
            // The product list sent holds exactly one element, the mapped current product.
            mProfileBuilder.setProducts(Collections.singletonList(product));

            mUserProfileService.updateUserProfile(mProfileBuilder.build(), this);

            // The log line serializes a second build of the same builder with Gson, after the
            // request has already been sent.
            Log.d(TAG, "Obj : " + new Gson().toJson(mProfileBuilder.build()));
            showLoading();
            // Returning here keeps the survey step from running as well; navigation for this
            // branch happens in success.
            return;
        }
        ((FirstPartActivity) getActivity()).displayView(Constants.SURVEY_FRAGMENT);
    }

    @Override
    public void success(Profile profile, Response response) {
        Log.d(TAG, "Success : " + new Gson().toJson(profile));
        // Saver data is persisted only after the server has accepted the profile update.
        mDataSaver.save();
        hideLoading();
        NavigationUtils.launchSecondPartActivity(getActivity());
    }

    @Override
    public void failure(RetrofitError error) {
        // The loading dialog is hidden and the screen stays as it is, so continue can be tapped
        // again.
        UIHelper.ToastMe(getContext(), error.getLocalizedMessage());
        hideLoading();
    }
}
