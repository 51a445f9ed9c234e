/*
 * Builds a new user profile from the saved survey and product data and completes it with the
 * email, password and consent choices entered on this screen. It then sends the profile to the
 * create-account service. When that succeeds, it signs in through the OAuth service with the same
 * credentials, stores the returned tokens in the data saver and opens the second part of the app
 * with the survey result. Any failure shows a toast and hides the loading dialog. onCreate
 * prepares the mappers before initProfile, and createAccount(String, String) finishes the builder
 * made there.
 */
package cn.mitano.dalrivan.aldes.first_part.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.DataSaver;
import cn.mitano.dalrivan.aldes.data.LoginData;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.data.SurveyData;
import cn.mitano.dalrivan.aldes.data.TokenData;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyResult;
import cn.mitano.dalrivan.aldes.net.exception.ApiErrorHandler;
import cn.mitano.dalrivan.aldes.net.exception.authentication.CreateUserErrorBundle;
import cn.mitano.dalrivan.aldes.net.exception.authentication.OAuthErrorBundle;
import cn.mitano.dalrivan.aldes.net.mapper.ProductMapper;
import cn.mitano.dalrivan.aldes.net.mapper.ProfileMapper;
import cn.mitano.dalrivan.aldes.net.model.PostCreateUser;
import cn.mitano.dalrivan.aldes.net.model.Profile;
import cn.mitano.dalrivan.aldes.net.model.Token;
import cn.mitano.dalrivan.aldes.net.model.product.Product;
import cn.mitano.dalrivan.aldes.net.service.authentication.CreateAccountService;
import cn.mitano.dalrivan.aldes.net.service.authentication.OAuthService;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;

import com.google.gson.Gson;
import com.dalrivan.keyrnel.helpers.PatternValidatorHelper;
import com.dalrivan.keyrnel.helpers.UIHelper;

import java.util.Collections;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as the retrofit callback for the create-account request and as the key listener for the
 * confirmation field.
 */
public class CreateAccountFragment extends BaseFragment implements View.OnKeyListener, retrofit.Callback<Profile> {

    private static final String TAG = CreateAccountFragment.class.getSimpleName();
    private CreateAccountService mCreateAccountService;
    private OAuthService mOAuthService;
    private DataSaver mDataSaver;
    private Profile.Builder mProfileBuilder;
    private ProfileMapper mProfileModelMapper;
    private ProductMapper mProductModelMapper;

    @Bind(R.id.email)
    protected EditText emailInput;

    @Bind(R.id.password)
    protected EditText passwordInput;

    @Bind(R.id.confirm_password)
    protected EditText passwordConfirmationInput;

    @Bind(R.id.eula)
    protected CheckBox eulaCheckBox;

    @Bind(R.id.personal_data)
    protected CheckBox personalData;

    @Bind(R.id.personal_data_cnil)
    protected CheckBox personalDataCnil;

    private boolean isEmailValid = false;
    private boolean isPasswordNotWeak = false;
    /**
     * Computed once in onCreate from the product type and passed to the second part activity after
     * login.
     */
    private int mSurveyResult;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both mappers must exist before initProfile, which transforms the survey and product data
        // with them.
        mProfileModelMapper = new ProfileMapper(getResources());
        mProductModelMapper = new ProductMapper(getResources());

        mDataSaver = AldesApplication.getDataSaver();
        mSurveyResult = SurveyResult.getSurveyResult(mDataSaver.getProductData().getType());
        initProfile();

        // The create-account service uses the encrypted retrofit builder with the create-user
        // error bundle, while the OAuth service uses the plain builder with the OAuth error
        // bundle.
        mCreateAccountService = AldesApplication.get(getContext()).getRetrofitBuilderEncrypted()
                .setErrorHandler(new ApiErrorHandler(getContext(), CreateUserErrorBundle.class))
                .build().create(CreateAccountService.class);
        mOAuthService = AldesApplication.get(getContext()).getRetrofitBuilder()
                .setErrorHandler(new ApiErrorHandler(getContext(), OAuthErrorBundle.class))
                .build().create(OAuthService.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_create_account;
    }

    @Override
    protected int getLoadingMessage() {
        return R.string.create_account_dialog_loading;
    }

    @Override
    protected void bindView(View root) {
        rootView = root;
        // Enter on the confirmation field goes through onKey, which drops focus and hides the
        // keyboard.
        passwordConfirmationInput.setOnKeyListener(this);
    }

    private void initProfile() {
        SurveyData data = mDataSaver.getSurveyData();
        ProductData product = mDataSaver.getProductData();
        Product transformProduct = mProductModelMapper.transform(product);
        mProfileBuilder = mProfileModelMapper.transform(data);
        // The profile carries one product: the one currently held by the data saver.
        mProfileBuilder.setProducts(Collections.singletonList(transformProduct));

        Gson gson = new Gson();
        Log.d(TAG, "Obj : " + gson.toJson(mProfileBuilder.build()));
    }

    /**
     * Validates only when the field loses focus, storing the result in isEmailValid and showing a
     * toast if the email is invalid.
     */
    @OnFocusChange(R.id.email)
    public void emailFocus(boolean hasFocus) {
        if (!hasFocus && emailInput != null) {
            isEmailValid = PatternValidatorHelper.isValidEmail(emailInput.getText().toString().trim());
            if (!isEmailValid)
                UIHelper.ToastMe(getContext(), getString(R.string.create_account_error_email));
        }
    }

    @OnFocusChange(R.id.password)
    public void passwordFocus(boolean hasFocus) {
        if (!hasFocus) {
            // Starts as true and drops to false only below 8 characters; for example, a
            // 7-character password gives the toast and 8 characters are accepted.
            isPasswordNotWeak = true;
            if (passwordInput.getText().length() < 8) {
                isPasswordNotWeak = false;
                UIHelper.ToastMe(getContext(), getString(R.string.create_account_error_password_length));
            }
        }
    }

    @OnClick(R.id.create_account_button)
    public void createAccount() {
        // Each check is repeated here rather than read from the focus flags, and the first one to
        // fail, in the order email, length, match and EULA, picks the single toast shown.
        if (PatternValidatorHelper.isValidEmail(emailInput.getText())){
            if (passwordInput.getText().length() >= 8) {
                if (comparePasswords()) {
                    if (eulaCheckBox.isChecked()) {
                        String email = UIHelper.getStringFromEditText(emailInput);
                        String password = UIHelper.getStringFromEditText(passwordInput);

                        // The credentials are kept in the login data because authentication reads
                        // them back once the account exists.
                        mDataSaver.getLoginData().setEmail(email);
                        mDataSaver.getLoginData().setPassword(password);

                        // If the personal-data consent box is unchecked, the survey's allergies
                        // index is set to -1 and its headaches index to 0 before the request.
                        if (!personalDataCnil.isChecked()) {
                            mDataSaver.getSurveyData().setAllergiesIndex(-1);
                            mDataSaver.getSurveyData().setHeadachesIndex(0);
                        }
                        createAccount(email, password);
                    } else {
                        UIHelper.ToastMe(getContext(), getString(R.string.create_account_error_GCU));
                    }
                } else {
                    UIHelper.ToastMe(getContext(), getString(R.string.create_account_error_password_identical));
                }
            } else {
                UIHelper.ToastMe(getContext(), getString(R.string.create_account_error_password_length));
            }
        } else {
            UIHelper.ToastMe(getContext(), getString(R.string.create_account_error_email));
        }
    }

    private void createAccount(String email, String password) {
        // The personalData box sets the profile's flag, while the personalDataCnil box chooses
        // between build and buildWithoutPersonalData.
        mProfileBuilder.setPersonalData(personalData.isChecked())
                .setEmail(email)
                .setPassword(password);

        Profile profile;
        if (personalDataCnil.isChecked()) {
            profile = mProfileBuilder.build();
        } else {
            profile = mProfileBuilder.buildWithoutPersonalData();
        }

        mCreateAccountService.createAccount(new PostCreateUser(profile), this);
        // The loading dialog stays up until one of the callbacks hides it.
        showLoading();
    }

    @OnClick(R.id.eula_text)
    public void sendToEulaDetail() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_eula)));
        startActivity(browserIntent);
    }


    private boolean comparePasswords() {
        String password = UIHelper.getStringFromEditText(passwordInput);
        String passwordConfirm = UIHelper.getStringFromEditText(passwordConfirmationInput);

        // The two strings are compared exactly as the helper returns them.
        return password.equals(passwordConfirm);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        boolean result = false;
        // Only the key-down of Enter is consumed; any other key or action returns false, so the
        // view handles it normally.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            rootView.clearFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordConfirmationInput.getWindowToken(), 0);
            result = true;
        }
        return result;
    }

    @Override
    public void success(Profile profile, Response response) {
        Log.d(TAG, "Success : "+new Gson().toJson(profile));
        // Loading is not hidden here; authentication continues the flow and hides it in its own
        // callbacks.
        authentication();

    }

    @Override
    public void failure(RetrofitError error) {
        UIHelper.ToastMe(getContext(), error.getLocalizedMessage());
        hideLoading();
    }

    private void authentication() {
        LoginData login = mDataSaver.getLoginData();
        String email = login.getEmail();
        String password = login.getPassword();


        // Sends the stored email and password with the "password" grant type.
        mOAuthService.authentication(email, password, "password",
                new retrofit.Callback<Token>() {
                    @Override
                    public void success(Token token, Response response) {
                        TokenData tokenData = mDataSaver.getTokenData();
                        tokenData.setTokenType(token.getTokenType());
                        tokenData.setAccessToken(token.getAccessToken());
                        tokenData.setRefreshToken(token.getRefreshToken());
                        // The token type, access token and refresh token are copied into the data
                        // saver's token data before the second part is launched with the survey
                        // result.
                        NavigationUtils.launchSecondPartActivity(getActivity(), mSurveyResult);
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
