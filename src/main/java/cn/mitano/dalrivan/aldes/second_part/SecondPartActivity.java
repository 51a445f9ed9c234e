/*
 * Hosts the main screen: a drawer menu built from the current product type, and a content frame
 * whose fragment displayView swaps. Drawer clicks, the welcome box and the back key all route
 * through displayView, which records each shown view id on a history stack. Back returns to the
 * dashboard and exits only from it. The header switches between a welcome box with the user's name
 * and a plain title, and its colours depend on the view shown. Product refreshes start
 * UpdateProductService when the dashboard asks through Dashboard.ProductUpdate, or when
 * connectivity returns with an update pending.
 */
package cn.mitano.dalrivan.aldes.second_part;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseActivity;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.DataSaver;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.pop_in.PopInResultFragment;
import cn.mitano.dalrivan.aldes.second_part.air_program.AirProgramView;
import cn.mitano.dalrivan.aldes.second_part.common.Alerts;
import cn.mitano.dalrivan.aldes.second_part.common.Challenges;
import cn.mitano.dalrivan.aldes.second_part.common.ProfileFragment;
import cn.mitano.dalrivan.aldes.second_part.common.TipsAndTricks;
import cn.mitano.dalrivan.aldes.second_part.dashboard.Dashboard;
import cn.mitano.dalrivan.aldes.second_part.dashboard.UpdateProductService;
import cn.mitano.dalrivan.aldes.second_part.navigation.NavigationDrawerItem;
import cn.mitano.dalrivan.aldes.second_part.navigation.NavigationDrawerListAdapter;
import cn.mitano.dalrivan.aldes.second_part.statistic.AirFragment;
import cn.mitano.dalrivan.aldes.second_part.statistic.WaterFragment;
import cn.mitano.dalrivan.aldes.second_part.water_production.WaterProduction;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import com.dalrivan.keyrnel.helpers.UIHelper;

import java.util.ArrayList;
import java.util.Stack;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SecondPartActivity extends BaseActivity implements Dashboard.ProductUpdate {

    @Bind(R.id.drawer_layout) protected DrawerLayout mDrawerLayout;
    @Bind(R.id.list_slidermenu) protected ListView mDrawerList;
    @Bind(R.id.menu_button) protected ImageView OpenMenuButton;
    @Bind(R.id.welcome_box) protected View welcomeLayout;
    @Bind(R.id.title) protected TextView titleView;
    @Bind(R.id.header) protected View header;
    @Bind(R.id.footer) protected View footer;
    @Bind(R.id.welcome_text) protected TextView welcomeTextView;
    @Bind(R.id.user_name) protected TextView welcomeUserNameView;
    @Bind(R.id.menu_user_name) protected TextView menuUserNameView;
    @Bind(R.id.profile_title) protected TextView profileTitleView;

    /**
     * Bundle key for mIsProductToUpdate, so the flag survives activity recreation.
     */
    private static final String STATE_IS_PRODUCT_TO_UPDATE = "com.dalrivan.aldes.second_part.STATE_IS_PRODUCT_TO_UPDATE";

    private NavigationDrawerListAdapter adapter;

    /**
     * View ids pushed by each successful displayView; only the top is read, by onBackPressed, and
     * nothing pops it.
     */
    private Stack<Integer> mFragmentHistory;
    private DataSaver mDataSaver;
    /**
     * Product type captured once in onCreate. displayView's dashboard case and
     * startProductUpdateService use this copy, while initDrawer, the filter case and
     * onNetworkChange read the current type again.
     */
    private int mDashboardType;
    /**
     * Drawer edge used for every open, close and open-state check.
     */
    private final int GRAVITY = Gravity.START;
    private ArrayList<NavigationDrawerItem> navDrawerItems;
    /**
     * Defaults to true, so on a fresh activity the dashboard's updateProduct call starts a
     * refresh.
     */
    private boolean mIsProductToUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_second_part);
        // Binding must come before initDrawer and displayView, which use the bound drawer, list
        // and header views.
        ButterKnife.bind(this);

        if (savedInstanceState != null) {
            // Restores the flag only on recreation; a fresh start keeps the default.
            mIsProductToUpdate = savedInstanceState.getBoolean(STATE_IS_PRODUCT_TO_UPDATE, true);
        }

        mDataSaver = AldesApplication.getDataSaver();
        mDashboardType = mDataSaver.getProductData().getType();

        dimActivity(false);

        initDrawer();
        // The stack must exist before the displayView call below, which pushes onto it.
        mFragmentHistory = new Stack<>();

        // Display first fragment
        displayView(Constants.DASHBOARD_VIEW);

        // Any extras trigger the result pop-in; getInt yields 0 when the result key is missing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            final int surveyResult = extras.getInt(Constants.RESULT_EXTRA_KEY);
            // Posting to the root view defers showing the pop-in until after onCreate has
            // returned.
            findViewById(R.id.root).post(new Runnable() {
                @Override
                public void run() {
                    NavigationUtils.showPopIn(getSupportFragmentManager(), PopInResultFragment.newInstance(surveyResult));
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that after recreation the activity keeps whatever the dashboard last set
        // through setProductToUpdate, instead of resetting to true.
        outState.putBoolean(STATE_IS_PRODUCT_TO_UPDATE, mIsProductToUpdate);
    }

    private void initDrawer() {
        String[] navMenuTitles;
        TypedArray navMenuIcons;

        // Water and air types share their menus with their no-product variants; any other type
        // gets the no-product menu.
        switch (AldesApplication.getDataSaver().getProductData().getType()) {
            // water products
            case Constants.WATER_TYPE:
            case Constants.NO_PRODUCT_WATER_TYPE:
                navMenuTitles = getResources().getStringArray(R.array.water_menu_items);
                navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_water_icons);
                break;
            // air products
            case Constants.AIR_TYPE:
            case Constants.NO_PRODUCT_AIR_TYPE:
                navMenuTitles = getResources().getStringArray(R.array.air_menu_items);
                navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_air_icons);
                break;
            default:
                navMenuTitles = getResources().getStringArray(R.array.nav_drawer_no_product_title);
                navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_no_product_icon);
                break;
        }

        // lock drawer first
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // adding nav drawer items to array
        navDrawerItems = new ArrayList<>();
        // The titles drive the item count; getResourceId returns -1 for an index the icon array
        // lacks. For example, five titles with four icons give the fifth item the icon -1.
        for (int i = 0; i < navMenuTitles.length; i++) {
            navDrawerItems.add(new NavigationDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
        }

        // Recycle the typed array
        navMenuIcons.recycle();

        // The adapter also maps each row to a view id, which onDrawerItemClick reads back.
        adapter = new NavigationDrawerListAdapter(getApplicationContext(), navDrawerItems);
        mDrawerList.setAdapter(adapter);
    }

    @OnClick(R.id.welcome_box)
    public void onWelcomeClick() {
        displayView(Constants.PROFILE_VIEW);
    }

    /**
     * Shows the screen for a Constants view id. Fragment cases set the header text, then share the
     * tail below. The launcher cases open another activity and create no fragment, so the history
     * and header stay as they are. The filter case returns at once, and an id that matches no case
     * only logs. Example: MY_AIR_VIEW puts AirFragment in the frame, sets its title, checks drawer
     * row 1, pushes MY_AIR_VIEW and switches to the light header.
     */
    public void displayView(int position) {
        Fragment fragment = null;
        switch (position) {
            case Constants.PROFILE_VIEW:
                fragment = new ProfileFragment();
                changeTitle(getString(R.string.second_part_title_profile));
                mDrawerList.setItemChecked(-1, true);
                break;
            case Constants.MY_AIR_VIEW:
                fragment = AirFragment.newInstance();
                changeTitle(getString(R.string.second_part_title_indoor_air));
                mDrawerList.setItemChecked(1, true);
                break;
            case Constants.MY_WATER_VIEW:
                fragment = new WaterFragment();
                changeTitle(getString(R.string.second_part_title_consumption));
                break;
            case Constants.ALERTS_VIEW:
                fragment = new Alerts();
                changeTitle(getString(R.string.second_part_title_alerts));
                break;
            case Constants.CHALLENGES_VIEW:
                fragment = new Challenges();
                changeTitle(getString(R.string.second_part_title_challenges));
                break;
            case Constants.AIR_PROGRAM_VIEW:
                fragment = new AirProgramView();
                changeTitle(getString(R.string.second_part_title_air_program));
                break;
            case Constants.WATER_PRODUCTION_VIEW:
                fragment = new WaterProduction();
                changeTitle(getString(R.string.second_part_title_water_production));
                break;
            case Constants.TIPS_VIEW:
                fragment = new TipsAndTricks();
                changeTitle(getString(R.string.second_part_title_tips_and_tricks));
                break;
            case Constants.DASHBOARD_VIEW:
                // The dashboard shows the welcome box instead of a title, so changeTitle is not
                // called here.
                fragment = Dashboard.newInstance(mDashboardType);
                setWelcomeLayoutVisible();
                break;
            case Constants.ONBOARDING_VIEW:
                NavigationUtils.launchOnBoardingPart(this);
                break;
            case Constants.ONBOARDING_LAG:
                NavigationUtils.launchLanguage(this);
                break;
            case Constants.FILTER_VIEW:
                // Reads the current type; the boolean passed says whether it is air or no-product
                // air.
                int currentProduct = AldesApplication.getDataSaver().getProductData().getType();
                NavigationUtils.launchFilterWebView(this,
                        (currentProduct == Constants.AIR_TYPE || currentProduct == Constants.NO_PRODUCT_AIR_TYPE), true);
                return;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .commit();     // replace the content of the fragment container
            // Pushed right after the replace is committed, so onBackPressed sees this view on top.
            mFragmentHistory.push(position);
            changeItems(position);
            // Closes the drawer in case the view was chosen from it.
            mDrawerLayout.closeDrawer(GRAVITY);

        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    @OnClick({R.id.menu_button, R.id.close_button})
    public void drawerClick(View v) {
        if (v.getId() == R.id.menu_button) {
            String userName = AldesApplication.getDataSaver().getPersonalData().getName();
            String userLastName = AldesApplication.getDataSaver().getPersonalData().getLastName();
            if (userName != null && userLastName != null) {
                if (userName.isEmpty() && userLastName.isEmpty()) {
                    profileTitleView.setText(getString(R.string.dashboard_complete_profile_line_1));
                    menuUserNameView.setText(getString(R.string.dashboard_complete_profile_line_2));
                } else {
                    profileTitleView.setText(getString(R.string.drawer_footer_profile));
                    menuUserNameView.setText(getString(R.string.user_name, userName, userLastName));
                }
            } else {
                profileTitleView.setText(getString(R.string.dashboard_complete_profile_line_1));
                menuUserNameView.setText(getString(R.string.dashboard_complete_profile_line_2));
            }
            // Hides the soft keyboard of the focused view before the drawer slides over it.
            UIHelper.hideKeyboard(this, getCurrentFocus());
            // Works even though initDrawer locked the drawer closed, because that lock only blocks
            // the user's swipe.
            mDrawerLayout.openDrawer(GRAVITY);
        } else {
            mDrawerLayout.closeDrawer(GRAVITY);
        }
    }

    /**
     * Profile, air and air program get a light header with a dark title and blue menu icon. Every
     * other view gets a dark header with a white title and white icon. The footer is made visible
     * in both branches.
     */
    private void changeItems(int position) {
        switch (position) {
            case Constants.PROFILE_VIEW:
            case Constants.MY_AIR_VIEW:
            case Constants.AIR_PROGRAM_VIEW:
                footer.setVisibility(View.VISIBLE);
                header.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white_background));
                titleView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.background_darker));
                OpenMenuButton.setImageResource(R.drawable.ic_menu_blue);
                break;
            default:
                footer.setVisibility(View.VISIBLE);
                header.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.background_darker));
                titleView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white_background));
                OpenMenuButton.setImageResource(R.drawable.ic_menu_white);
                break;
        }
    }

    private void changeTitle(String title) {
        // INVISIBLE keeps the welcome box's layout space while the title shows.
        welcomeLayout.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * Follows the same name rules as drawerClick, but joins the two names with a single space
     * instead of using the user_name string; for example, "Ana" and "Lee" become "Ana Lee".
     */
    private void setWelcomeLayoutVisible() {
        String userName = AldesApplication.getDataSaver().getPersonalData().getName();
        String userLastName = AldesApplication.getDataSaver().getPersonalData().getLastName();
        if (userName != null && userLastName != null) {
            if (userName.isEmpty() && userLastName.isEmpty()) {
                welcomeTextView.setText(getString(R.string.dashboard_complete_profile_line_1));
                welcomeUserNameView.setText(getString(R.string.dashboard_complete_profile_line_2));
            } else {
                welcomeTextView.setText(getString(R.string.dashboards_welcome));
                welcomeUserNameView.setText(userName + " " + userLastName);
            }
        } else {
            welcomeTextView.setText(getString(R.string.dashboard_complete_profile_line_1));
            welcomeUserNameView.setText(getString(R.string.dashboard_complete_profile_line_2));
        }
        welcomeLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.INVISIBLE);
    }

    @OnItemClick(R.id.list_slidermenu)
    public void onDrawerItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter turns the list row into a view id, so row order need not match the Constants
        // values.
        displayView(adapter.getViewId(position));
    }

    /**
     * The onClick methods which is called when the user clicks on a menu item or a button
     *
     * @param v The clicked view
     */
    public void handleClick(View v) {
        // Only the profile id is handled; any other clicked view does nothing.
        switch (v.getId()) {
            case R.id.profile:
                displayView(Constants.PROFILE_VIEW);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it exits only when the dashboard is on top
        // of the history. From any other view it shows the dashboard, which pushes it onto the
        // history, so the next back exits. The stack is not empty here because onCreate always
        // pushes the dashboard.
        if (mDrawerLayout.isDrawerOpen(GRAVITY)) {
            mDrawerLayout.closeDrawer(GRAVITY);
        } else {
            if (mFragmentHistory.peek() == Constants.DASHBOARD_VIEW) {
                super.onBackPressed();
            } else {
                displayView(Constants.DASHBOARD_VIEW);
            }
        }
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        // Runs the base handling first, then starts a refresh only when online and the preferences
        // mark an update as needed.
        super.onNetworkChange(isConnected);
        // Update the dashboard
        if (SharedPrefUtils.isProductUpdateNeeded(this) && isConnected) {
            startProductUpdateService();
        }
        // When offline, air and no-product air types get the air connection message, and every
        // other type gets the water one.
        if (!isConnected) {
            ProductData data = AldesApplication.getDataSaver().getProductData();
            UIHelper.ToastMe(this, getString(data.getType() == Constants.AIR_TYPE || data.getType() == Constants.NO_PRODUCT_AIR_TYPE ? R.string.dashboard_air_error_connection : R.string.dashboard_water_error_connection));
        }
    }

    @Override
    public void updateProduct(boolean isEmpty) {
        // Refreshes when the flag allows it, or when the dashboard reports it has no data,
        // whatever the flag holds.
        if (mIsProductToUpdate || isEmpty) {
            startProductUpdateService();
        }
    }

    @Override
    public boolean isProductToUpdate() {
        return mIsProductToUpdate;
    }

    @Override
    public void setProductToUpdate(boolean isProductToUpdate) {
        mIsProductToUpdate = isProductToUpdate;
    }

    private void startProductUpdateService() {
        // The boolean tells the service whether the product type taken in onCreate is a no-product
        // variant.
        startService(UpdateProductService.buildUpdateProductInstance(this,
                mDashboardType == Constants.NO_PRODUCT_AIR_TYPE
                        || mDashboardType == Constants.NO_PRODUCT_WATER_TYPE));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that font attributes in this activity's
        // layouts are applied.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
