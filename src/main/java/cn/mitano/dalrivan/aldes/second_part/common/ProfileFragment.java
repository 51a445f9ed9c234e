/*
 * Fills a profile form from the application's data saver and sends the user's edits to the server.
 * bindView reads stored personal, survey, login and product data into the views. onSaveClicked
 * writes the edits back into the same PersonalData and SurveyData objects, maps them together with
 * the stored product into a Profile, and starts an asynchronous update. The fragment is itself the
 * Retrofit callback, and success or failure closes the loading indicator that onSaveClicked
 * opened.
 */
package cn.mitano.dalrivan.aldes.second_part.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.PersonalData;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.data.SurveyData;
import cn.mitano.dalrivan.aldes.net.exception.ApiErrorHandler;
import cn.mitano.dalrivan.aldes.net.exception.profile.PutUserProfileErrorBundle;
import cn.mitano.dalrivan.aldes.net.mapper.ProductMapper;
import cn.mitano.dalrivan.aldes.net.mapper.ProfileMapper;
import cn.mitano.dalrivan.aldes.net.model.Profile;
import cn.mitano.dalrivan.aldes.net.model.product.Product;
import cn.mitano.dalrivan.aldes.net.service.profile.UserProfileService;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;

import com.google.gson.Gson;
import com.dalrivan.keyrnel.helpers.UIHelper;
import com.dalrivan.keyrnel.ui_lib.SpinnerAdapterWithHint;

import java.util.Collections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows and edits the user's profile, survey answers and product, and sends them to the server.
 */
public class ProfileFragment extends BaseFragment implements Callback<Profile> {
    private static final String TAG = ProfileFragment.class.getSimpleName();
    @Bind(R.id.name_input)
    protected EditText mNameInput;
    @Bind(R.id.email_view)
    protected TextView mEmailView;
    @Bind(R.id.last_name_input)
    protected EditText mLastNameInput;
    @Bind(R.id.postal_input)
    protected EditText mPostalCodeInput;
    @Bind(R.id.area_spinner)
    protected Spinner mTotalAreaSpinner;
    @Bind(R.id.dwelling_spinner)
    protected Spinner mDwellingSpinner;
    @Bind(R.id.adults_input)
    protected EditText mAdultsInput;
    @Bind(R.id.kids_input)
    protected EditText mKidsInput;
    @Bind(R.id.product_name)
    protected TextView mProductType;
    @Bind(R.id.product_image)
    protected ImageView mProductImage;
    @Bind(R.id.serial_number)
    protected TextView mSerialNumber;
    @Bind(R.id.product_layout)
    protected View mProductView;
    @Bind(R.id.no_product_layout)
    protected View mNoProductView;
    /**
     * Loaded in bindView and changed in onSaveClicked, so a save needs a prior bindView on the
     * same instance or these are null.
     */
    private PersonalData mPersonalData;
    private SurveyData mSurveyData;
    /**
     * Both mappers take Resources and are built in onCreate, which runs before any view is bound
     * or any save can happen.
     */
    private ProfileMapper mProfileMapper;
    private UserProfileService mUserProfileService;
    private ProductMapper mProductModelMapper;
    /**
     * Rebuilt on each save from the current survey and personal data, and read only inside
     * onSaveClicked.
     */
    private Profile.Builder mProfileBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductModelMapper = new ProductMapper(getResources());
        mProfileMapper = new ProfileMapper(getResources());
        // The service carries an ApiErrorHandler configured with PutUserProfileErrorBundle, so
        // update errors pass through that handler before they reach failure.
        mUserProfileService = AldesApplication.get(getContext()).getRetrofitBuilder()
                .setErrorHandler(new ApiErrorHandler(getContext(), PutUserProfileErrorBundle.class))
                .build().create(UserProfileService.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_profile;
    }

    @Override
    protected int getLoadingMessage() {
        return R.string.profile_dialog_loading;
    }

    @Override
    protected void bindView(View root) {
        // The string-array adapters are wrapped with hint layouts and attached before the stored
        // selections are applied below.
        ArrayAdapter<CharSequence> dwellingAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.dwelling_spinner, R.layout.spinner_item);
        ArrayAdapter<CharSequence> areaAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.area_spinner, R.layout.spinner_item);
        mDwellingSpinner.setAdapter(new SpinnerAdapterWithHint(dwellingAdapter, R.layout.spinner_dwelling_hint_item, getContext()));
        mTotalAreaSpinner.setAdapter(new SpinnerAdapterWithHint(areaAdapter, R.layout.spinner_area_hint_item, getContext()));
        // Personal and survey data are kept in fields for onSaveClicked; product data is only read
        // here and is read again at save time.
        mPersonalData = AldesApplication.getDataSaver().getPersonalData();
        mSurveyData = AldesApplication.getDataSaver().getSurveyData();
        ProductData productData = AldesApplication.getDataSaver().getProductData();
        mNameInput.setText(mPersonalData.getName());
        mLastNameInput.setText(mPersonalData.getLastName());
        mEmailView.setText(AldesApplication.getDataSaver().getLoginData().getEmail());
        mPostalCodeInput.setText(mPersonalData.getPostalCode());
        mTotalAreaSpinner.setSelection(mSurveyData.getAreaIndex());
        mDwellingSpinner.setSelection(mSurveyData.getDwellingIndex());
        // The counts are ints shown as text, so 2 adults becomes "2", and onSaveClicked parses
        // them back.
        mAdultsInput.setText(String.valueOf(mSurveyData.getAdults()));
        mKidsInput.setText(String.valueOf(mSurveyData.getKids()));
        // Both water types, with or without a product, show the water label; every other type
        // shows the air label, so NO_PRODUCT_AIR_TYPE reads as air.
        if (productData.getType() == Constants.WATER_TYPE || productData.getType() == Constants.NO_PRODUCT_WATER_TYPE) {
            mProductType.setText(getString(R.string.onboarding_water));
        } else {
            mProductType.setText(getString(R.string.onboarding_air));
        }
        mProductImage.setImageResource(productData.getImageProductID());
        mSerialNumber.setText(productData.getSerialNumber());
        // Only the two no-product types swap the product layout for the no-product one; for other
        // types the visibilities stay as the layout sets them.
        if (productData.getType() == Constants.NO_PRODUCT_AIR_TYPE || productData.getType() == Constants.NO_PRODUCT_WATER_TYPE) {
            mProductView.setVisibility(View.GONE);
            mNoProductView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.manage_account_button)
    public void launchProfileWebPage() {
        // Opens the profile management URL from string resources in whichever app handles
        // ACTION_VIEW for it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_manage_profile)));
        startActivity(browserIntent);
    }

    @OnClick(R.id.save_button)
    public void onSaveClicked() {
        // The text fields are copied into PersonalData and handed to the data saver before the
        // request is sent, whatever its outcome.
        mPersonalData.setName(UIHelper.getStringFromEditText(mNameInput));
        mPersonalData.setLastName(UIHelper.getStringFromEditText(mLastNameInput));
        mPersonalData.setPostalCode(UIHelper.getStringFromEditText(mPostalCodeInput));
        AldesApplication.getDataSaver().setPersonalData(mPersonalData);
        try {
            // Adults is parsed first, and if that throws, kids is never parsed. Adults "" with
            // kids "3" leaves both counts unchanged, while adults "2" with kids "" updates adults
            // only.
            mSurveyData.setAdults(Integer.parseInt(UIHelper.getStringFromEditText(mAdultsInput)));
            mSurveyData.setKids(Integer.parseInt(UIHelper.getStringFromEditText(mKidsInput)));
        } catch (NumberFormatException e) {
            // An empty or non-numeric count keeps the one stored before.
        }
        // Spinner positions are stored as indexes, the same values bindView passes back to
        // setSelection.
        mSurveyData.setAreaIndex(mTotalAreaSpinner.getSelectedItemPosition());
        mSurveyData.setDwellingIndex(mDwellingSpinner.getSelectedItemPosition());

        AldesApplication.getDataSaver().setSurveyData(mSurveyData);

        ProductData product = AldesApplication.getDataSaver().getProductData();
        // The product cannot be edited here; the stored one is mapped and sent as the profile's
        // only product.
        Product transformProduct = mProductModelMapper.transform(product);
        mProfileBuilder = mProfileMapper.transform(mSurveyData, mPersonalData);
        // The email comes from the text view that bindView filled from login data, which this
        // screen never edits.
        mProfileBuilder.setEmail(mEmailView.getText().toString());
        mProfileBuilder.setProducts(Collections.singletonList(transformProduct));
        // A call given a callback returns at once, and the response arrives later in success or
        // failure on this fragment.
        mUserProfileService.updateUserProfile(mProfileBuilder.build(), this);
        // Logs, as JSON, a second Profile built from the same builder.
        Log.d(TAG, "Obj : " + new Gson().toJson(mProfileBuilder.build()));
        // The loading indicator is shown after the request is dispatched and is closed by
        // hideLoading in both callbacks.
        showLoading();
    }

    @OnClick(R.id.onboarding_button)
    public void onOnboardingClicked() {
        NavigationUtils.launchOnBoardingPart(getActivity());
    }

    @Override
    public void success(Profile profile, Response response) {
        Log.d(TAG, "Success : " + new Gson().toJson(profile));
        // The data saver's save runs only here, after setPersonalData and setSurveyData have
        // already received the edits in onSaveClicked.
        AldesApplication.getDataSaver().save();
        UIHelper.ToastMe(getContext(), getString(R.string.profile_data_saved));
        hideLoading();
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure only shows the error's localized message; the edits already handed to the data
        // saver stay as they are.
        UIHelper.ToastMe(getContext(), error.getLocalizedMessage());
        hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment pauses, so a focused input does not leave
        // it open.
        UIHelper.hideKeyboard(getActivity(), getView());
    }
}
