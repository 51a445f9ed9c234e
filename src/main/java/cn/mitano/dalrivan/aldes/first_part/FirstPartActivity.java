/*
 * Runs the first part of the app in a single container: welcome slides, product onboarding,
 * survey, login and account creation, with each screen chosen by an integer code. displayView
 * builds the fragment for a code, replaces the container with it and pushes the code on a history
 * stack. It then calls changeItems, which shows or hides the header, footers and progress bar for
 * that code. onBackPressed walks that stack back, but first lets the survey or welcome fragment
 * step back through its own pages. When the intent's onboarding extra is true, the flow starts at
 * the second onboarding screen and the progress bar stays hidden, and backing out of the first
 * screen opens the second part activity instead of closing.
 */
package cn.mitano.dalrivan.aldes.first_part;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseActivity;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.account.CreateAccountFragment;
import cn.mitano.dalrivan.aldes.first_part.account.LoginFragment;
import cn.mitano.dalrivan.aldes.first_part.onboarding.OnBoardingFinalFragment;
import cn.mitano.dalrivan.aldes.first_part.onboarding.OnBoardingFirstFragment;
import cn.mitano.dalrivan.aldes.first_part.onboarding.OnBoardingManualConnection;
import cn.mitano.dalrivan.aldes.first_part.onboarding.OnBoardingSecondFragment;
import cn.mitano.dalrivan.aldes.first_part.onboarding.OnBoardingThirdFragment;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyMainFragment;
import cn.mitano.dalrivan.aldes.first_part.welcome.SlideShowFinalFragment;
import cn.mitano.dalrivan.aldes.first_part.welcome.WelcomeScreenFragment;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import java.util.Stack;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FirstPartActivity extends BaseActivity {

    /**
     * Codes of the screens shown so far, with the current screen on top; onBackPressed depends on
     * each successful displayView pushing exactly one entry.
     */
    private Stack<Integer> mFragmentHistory;
    /**
     * Read from the intent extras in onCreate and false when there are none; when true,
     * changeItems hides the progress bar and the last back press launches the second part
     * activity.
     */
    public boolean isJustOnBoardingProduct = false;

    /**
     * Drawable ids for the progress bar, indexed by screen code minus one in changeItems.
     */
    private TypedArray progressBarId;

    private ImageView progressBar;
    private TextView header;
    private View presentation_footer;
    private View footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_first_part);

        dimActivity(false);
        header = (TextView) findViewById(R.id.header);
        progressBar = (ImageView) findViewById(R.id.progress_bar);
        presentation_footer = findViewById(R.id.presentation_footer);
        footer = findViewById(R.id.footer);

        progressBarId = getResources().obtainTypedArray(R.array.progress_bar_id);

        // Resets the stored survey page to 0, so the survey starts on its first page each time
        // this activity is created.
        SharedPrefUtils.setCurrentSurveyPage(this, 0);
        mFragmentHistory = new Stack<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isJustOnBoardingProduct = extras.getBoolean(Constants.IS_ONBOARDING_EXTRA_KEY);
        }
        // A product-only onboarding skips the welcome slides; otherwise a user who has already
        // seen the welcome screen starts on its final slide.
        if (isJustOnBoardingProduct) {
            displayView(Constants.ONBOARDING_SECOND_FRAGMENT);
        } else {
            boolean isWelcomeSeen = SharedPrefUtils.isWelcomeScreenAlreadyView(this);
            displayView(isWelcomeSeen ? Constants.WELCOME_FRAGMENT_FINAL_SLIDE : Constants.WELCOME_FRAGMENT);
        }
    }

    /**
     * Runs before any child view receives the touch, so any tap clears the keyboard while the
     * event is still delivered through super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //Retire le focus de la vue et cache le clavier
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Display fragment in container and add index to history
     */
    public void displayView(int position) {
        // Stays null for an unknown code, which skips the transaction and the history push below
        // and only logs an error.
        Fragment fragment = null;
        switch (position) {
            case Constants.WELCOME_FRAGMENT:
                fragment = new WelcomeScreenFragment();
                break;
            case Constants.ONBOARDING_FIRST_FRAGMENT:
                fragment = new OnBoardingFirstFragment();
                // Only some cases set the header text; the others keep the previous text, and
                // changeItems decides whether the header is visible.
                header.setText(getString(R.string.first_part_title_product));
                break;
            case Constants.ONBOARDING_SECOND_FRAGMENT:
                fragment = OnBoardingSecondFragment.newInstance();
                header.setText(getString(R.string.first_part_title_number));
                break;
            case Constants.ONBOARDING_THIRD_FRAGMENT:
                fragment = new OnBoardingThirdFragment();
                header.setText(getString(R.string.first_part_title_device));
                break;
            case Constants.ONBOARDING_MANUAL_FRAGMENT:
                fragment = OnBoardingManualConnection.newInstance();
                break;
            case Constants.ONBOARDING_FINAL_FRAGMENT:
                fragment = new OnBoardingFinalFragment();
                header.setText(getString(R.string.first_part_title_device));
                break;
            case Constants.SURVEY_FRAGMENT:
                fragment = new SurveyMainFragment();
                // The survey title depends on the product type in the data saver: water types,
                // with or without a product, share one title and air types share another, while
                // any other type leaves the header text unchanged.
                switch (AldesApplication.getDataSaver().getProductData().getType()) {
                    case Constants.WATER_TYPE:
                    case Constants.NO_PRODUCT_WATER_TYPE:
                        header.setText(getString(R.string.first_part_title_water_survey));
                        break;
                    case Constants.AIR_TYPE:
                    case Constants.NO_PRODUCT_AIR_TYPE:
                        header.setText(getString(R.string.first_part_title_air_survey));
                        break;
                    default:
                }
                break;
            case Constants.CREATE_ACCOUNT_FRAGMENT:
                fragment = new CreateAccountFragment();
                header.setText(getString(R.string.first_part_title_create_account));
                break;
            case Constants.LOGIN_FRAGMENT:
                fragment = new LoginFragment();
                header.setText(getString(R.string.first_part_title_login));
                break;
            case Constants.WELCOME_FRAGMENT_FINAL_SLIDE:
                fragment = new SlideShowFinalFragment();
                break;
            default:
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // commit() schedules the replace rather than running it at once, so the new fragment
            // may not be attached yet when changeItems runs.
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();
            mFragmentHistory.push(position);
            changeItems(position);
        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Hide/show header, footer and progressBar
     */
    public void changeItems(int position) {
        switch (position) {
            case Constants.WELCOME_FRAGMENT:
                header.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                presentation_footer.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);
                break;
            case Constants.LOGIN_FRAGMENT:
                header.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                presentation_footer.setVisibility(View.GONE);
                footer.setVisibility(View.VISIBLE);
                break;
            case Constants.WELCOME_FRAGMENT_FINAL_SLIDE:
                header.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                presentation_footer.setVisibility(View.GONE);
                footer.setVisibility(View.VISIBLE);
                break;
            default:
                header.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // The image index is the code minus one; for example, code 3 shows entry 2, and a
                // code past the end of the array keeps the current image.
                if (position - 1 < progressBarId.length())
                    progressBar.setImageResource(progressBarId.getResourceId(position - 1, 0));
                presentation_footer.setVisibility(View.GONE);
                footer.setVisibility(View.VISIBLE);
                break;
        }

        // Placed after the switch so that it overrides the VISIBLE set by the default case during
        // a product-only onboarding.
        if (isJustOnBoardingProduct) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // if history length > 1 that means the user navigated in the app
        if (mFragmentHistory.size() > 1) {
            // if the user is in survey we check if he is at a question to return to or not
            if (mFragmentHistory.peek() == Constants.SURVEY_FRAGMENT) {
                // The top code says the survey is showing, so the container fragment is cast to
                // it; a true result from goToPreviousPage means the fragment handled the back
                // press itself.
                SurveyMainFragment frag = (SurveyMainFragment) getSupportFragmentManager().findFragmentById(R.id.frame_container);
                if (frag.goToPreviousPage()) return;
            }
            // Both the current and the previous code are popped because displayView pushes the
            // previous one back. For example, history [final slide, login] becomes [final slide],
            // with the final slide shown again.
            mFragmentHistory.pop();
            displayView(mFragmentHistory.pop());
        } else {
            if (isJustOnBoardingProduct) {
                AldesApplication.getDataSaver().load();
                NavigationUtils.launchSecondPartActivity(this);
            } else {
                // if the user is in welcome screens we check if he is at a slide to return to or not
                if (mFragmentHistory.peek() == Constants.WELCOME_FRAGMENT) {
                    WelcomeScreenFragment frag = (WelcomeScreenFragment) getSupportFragmentManager().findFragmentById(R.id.frame_container);
                    if (frag.goToPreviousPage()) return;
                }
                // Reached only when the history has a single entry and no inner page handled the
                // press, so the default back behaviour applies.
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        // The container fragment's onPause is called directly, and the data saver's save runs
        // before the superclass pauses.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        frag.onPause();
        AldesApplication.getDataSaver().save();
        super.onPause();
    }

    @Override
    public void onNetworkChange(boolean isNetworkReachable) {
        super.onNetworkChange(isNetworkReachable);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that its font handling applies to views
        // inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
