/*
 * Signs a user in with email and password, then loads their profile before moving on to the second
 * part of the app. A login tap checks the inputs and requests an OAuth token with the "password"
 * grant, and this fragment itself receives that callback. On success, the token values are written
 * into the saver's TokenData and the profile request follows. Its result is mapped into survey,
 * personal and product data before the second-part activity is launched. The loading dialog is
 * shown when the token request starts, and hidden on any failure or once the profile is handled.
 * Password reset uses a separate service built from the encrypted builder.
 */
package cn.mitano.dalrivan.aldes.first_part.account;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.DataSaver;
import cn.mitano.dalrivan.aldes.data.LoginData;
import cn.mitano.dalrivan.aldes.data.TokenData;
import cn.mitano.dalrivan.aldes.net.LocaleInterceptor;
import cn.mitano.dalrivan.aldes.net.OAuthTokenInterceptor;
import cn.mitano.dalrivan.aldes.net.exception.ApiErrorHandler;
import cn.mitano.dalrivan.aldes.net.exception.authentication.OAuthErrorBundle;
import cn.mitano.dalrivan.aldes.net.exception.profile.GetUserProfileErrorBundle;
import cn.mitano.dalrivan.aldes.net.exception.profile.ResetPasswordErrorBundle;
import cn.mitano.dalrivan.aldes.net.mapper.PersonalDataMapper;
import cn.mitano.dalrivan.aldes.net.mapper.ProductDataMapper;
import cn.mitano.dalrivan.aldes.net.mapper.SurveyDataMapper;
import cn.mitano.dalrivan.aldes.net.model.Profile;
import cn.mitano.dalrivan.aldes.net.model.Token;
import cn.mitano.dalrivan.aldes.net.model.UserEmail;
import cn.mitano.dalrivan.aldes.net.model.product.Product;
import cn.mitano.dalrivan.aldes.net.service.authentication.OAuthService;
import cn.mitano.dalrivan.aldes.net.service.profile.UserProfileService;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;

import com.dalrivan.keyrnel.helpers.PatternValidatorHelper;
import com.dalrivan.keyrnel.helpers.UIHelper;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginFragment extends BaseFragment implements View.OnKeyListener, Callback<Token> {

    private static final String TAG = LoginFragment.class.getSimpleName();

    @Bind(R.id.email)
    protected EditText emailInput;
    @Bind(R.id.password)
    protected EditText passwordInput;

    private OAuthService mOAuthService;
    /**
     * Sends the profile request after a token arrives, with GetUserProfileErrorBundle error
     * handling and an OAuthTokenInterceptor given the saver's token data at creation.
     */
    private UserProfileService mUserProfileService;
    /**
     * Built from the encrypted builder with ResetPasswordErrorBundle error handling; it is used
     * only by forgetPasswordClick.
     */
    private UserProfileService mEncryptedProfileService;
    private DataSaver mDataSaver;
    private RestAdapter.Builder mRetrofitBuilder;
    private RestAdapter.Builder mEncryptedRetrofitBuilder;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each service is created right after its own setters run on the builder, so each gets the
        // error handler set just before its build().
        mDataSaver = AldesApplication.getDataSaver();
        mRetrofitBuilder = AldesApplication.get(getContext()).getRetrofitBuilder();
        mEncryptedRetrofitBuilder = AldesApplication.get(getContext()).getRetrofitBuilderEncrypted();

        // Get the OAuth service
        mOAuthService = mRetrofitBuilder
                .setErrorHandler(new ApiErrorHandler(getContext(), OAuthErrorBundle.class))
                .build()
                .create(OAuthService.class);

        // Get the UserProfile Service
        mUserProfileService = mRetrofitBuilder
                .setErrorHandler(new ApiErrorHandler(getContext(), GetUserProfileErrorBundle.class))
                .setRequestInterceptor(new OAuthTokenInterceptor(mDataSaver.getTokenData()))
                .build()
                .create(UserProfileService.class);

        // Get the UserProfile Service encrypted
        mEncryptedProfileService = mEncryptedRetrofitBuilder
                .setErrorHandler(new ApiErrorHandler(getContext(), ResetPasswordErrorBundle.class))
                .setRequestInterceptor(new OAuthTokenInterceptor(mDataSaver.getTokenData()))
                .setRequestInterceptor(new LocaleInterceptor())
                .build()
                .create(UserProfileService.class);


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected int getLoadingMessage() {
        return R.string.login_dialog_loading;
    }

    @Override
    protected void bindView(View root) {
        // Prefills both fields from the saved LoginData, so the last stored email and password
        // show again when the screen opens.
        LoginData loginData = mDataSaver.getLoginData();
        rootView = root;
        emailInput.setText(loginData.getEmail());
        passwordInput.setText(loginData.getPassword());
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the down half of Enter is handled; the matching up event returns false and passes
        // on. Focus is cleared and the keyboard hidden with the password field's window token.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            rootView.clearFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
            handled = true;
        }
        return handled;
    }

    @OnClick(R.id.login_button)
    public void loginClick() {
        boolean isEmailValid;
        // Any non-empty password counts as valid; no length or character rule is applied here.
        boolean isPasswordValid = passwordInput.getText().length() > 0;

        isEmailValid = PatternValidatorHelper.isValidEmail(emailInput.getText());
        if (isEmailValid && isPasswordValid) {
            tryConnection(UIHelper.getStringFromEditText(emailInput), UIHelper.getStringFromEditText(passwordInput));
        } else {
            int text;
            // The password is checked first. With email "abc" and an empty password, both checks
            // fail, and the empty-password message is shown instead of the invalid-email one.
            if (!isPasswordValid)
                text = R.string.login_error_invalid_password_empty;
            else
                text = R.string.login_error_invalid_email;
            UIHelper.ToastMe(getContext(), getString(text));
        }
    }

    @OnClick(R.id.forget_password)
    public void forgetPasswordClick() {
        // The reset request is sent even when the email field is blank. Emptiness is only checked
        // in failure, where a blank field gets its own message instead of the server's error text.
        UserEmail userEmail = new UserEmail(UIHelper.getStringFromEditText(emailInput));

        mEncryptedProfileService.resetPassword(userEmail.getUserEmail(), new Callback<String>() {
            @Override
            public void success(String passWord, Response response) {
                UIHelper.ToastMe(getContext(), getString(R.string.login_reset_password_success));
            }

            @Override
            public void failure(RetrofitError error) {
                if (UIHelper.getStringFromEditText(emailInput).isEmpty()) {
                    UIHelper.ToastMe(getContext(), getString(R.string.login_reset_password_error_email_empty));
                } else {
                    UIHelper.ToastMe(getContext(), error.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Fetch OAuth Token
     */
    private void tryConnection(String email, String password) {
        // "password" is the grant type passed to the token call. This fragment is the callback, so
        // the answer lands in success or failure below, and both end up hiding the loading dialog
        // shown on the next line.
        mOAuthService.authentication(email, password, "password", this);
        showLoading();
    }

    /**
     * Fetch OAuth Token callback
     */
    @Override
    public void success(Token token, Response response) {
        Log.d(TAG, "Success : token received");
        // The token type, access token and refresh token are set on the TokenData object the saver
        // returns; save() is not called here.
        TokenData tokenData = mDataSaver.getTokenData();
        tokenData.setTokenType(token.getTokenType());
        tokenData.setAccessToken(token.getAccessToken());
        tokenData.setRefreshToken(token.getRefreshToken());

        fetchUserProfile();
    }

    @Override
    public void failure(RetrofitError error) {
        // Shows the error text and hides the loading dialog started in tryConnection, leaving the
        // user on the login screen to try again.
        UIHelper.ToastMe(getContext(), error.getLocalizedMessage());
        hideLoading();
    }

    /**
     * Fetch UserProfile
     */
    private void fetchUserProfile() {
        mUserProfileService.getUserProfile(new Callback<Profile>() {
            @Override
            public void success(Profile profile, Response response) {
                // All three mappers take the fragment's Resources at the moment the profile
                // response arrives.
                SurveyDataMapper surveyDataMapper = new SurveyDataMapper(getResources());
                PersonalDataMapper personalDataMapper = new PersonalDataMapper(getResources());
                ProductDataMapper productDataMapper = new ProductDataMapper(getResources());

                List<Product> products = profile.getProducts();

                mDataSaver.setSurveyData(surveyDataMapper.transform(profile));
                mDataSaver.setPersonalData(personalDataMapper.transform(profile));

                // The stored login email is replaced by the one in the profile, not the text typed
                // into the field.
                mDataSaver.getLoginData().setEmail(profile.getEmail());

                // Only the first product is mapped. A profile with two products stores just
                // products.get(0); a null or empty list leaves the saved product data as it was.
                if (null != products && products.size() > 0) {
                    mDataSaver.setProductData(productDataMapper.transform(products.get(0)));
                }

                // The second-part activity is launched before the loading dialog is hidden.
                NavigationUtils.launchSecondPartActivity(getActivity());
                hideLoading();
            }

            @Override
            public void failure(RetrofitError error) {
                UIHelper.ToastMe(getContext(), error.getLocalizedMessage());
                hideLoading();
            }
        });
    }
}
