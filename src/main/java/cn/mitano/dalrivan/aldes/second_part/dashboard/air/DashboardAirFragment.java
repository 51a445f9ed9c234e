/*
 * Runs the air dashboard screen. Four cursor loaders share this fragment as their callback and
 * feed it the program mode for the current hour, the filter state and the latest sensor readings.
 * Their results rewrite list items 0 and 1, the filter pop-in state and the missing-sensor
 * display. A handler first fires at the next full hour and then every hour after that, restarting
 * only the program loader. Mode buttons share one checked-change listener and map to saved mode
 * constants in both directions. The two sensor flags set by the PM2.5 load gate showContent.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.pop_in.PopInFilter;
import cn.mitano.dalrivan.aldes.pop_in.PopInHolidaysFragment;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.second_part.air_program.AirProgramFactory;
import cn.mitano.dalrivan.aldes.second_part.air_program.AirProgramLoader;
import cn.mitano.dalrivan.aldes.second_part.dashboard.Dashboard;
import cn.mitano.dalrivan.aldes.second_part.dashboard.DashboardListItem;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.DashboardButton;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;
import cn.mitano.dalrivan.aldes.utils.ProductType;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import java.util.Calendar;

/**
 * Dashboard fragment implementation.
 */
public class DashboardAirFragment extends Dashboard implements LoaderManager.LoaderCallbacks<Cursor> {

    @Bind(R.id.kitchen)
    protected DashboardButton kitchenMode;

    @Bind(R.id.daily)
    protected DashboardButton dailyMode;

    @Bind(R.id.guest)
    protected DashboardButton guestsMode;

    @Bind(R.id.prog)
    protected DashboardButton progMode;

    @Bind(R.id.background_image)
    protected ImageView backgroundImage;

    @Bind(R.id.missing_sensor)
    protected TextView mMissingSensorView;

    /**
     * These ids are arbitrary but must differ from one another, because one callback object serves
     * all four loaders and tells them apart by id.
     */
    private static final int AIR_PROGRAM_LOADER_ID = 42065892;
    private static final int FILTER_STATE_LOADER_ID = 911420152;
    private static final int CO2_SENSOR_LOADER_ID = 54938483;
    private static final int PM25_SENSOR_LOADER_ID = 56954377;

    /**
     * Used only to turn the minutes and seconds left in the hour into a handler delay.
     */
    private static final int MINUTE_IN_MILLISECONDS = 60000;
    private static final int SECONDS_IN_MILLISECONDS = 1000;

    /**
     * Created in onCreate on the calling thread's looper. The runnable reposts itself through it,
     * and onDestroy removes its callbacks.
     */
    private Handler mHandler;

    /**
     * Both flags start false, so content shows until a PM2.5 load reports a zero reading. They
     * stay at their last value until the next load.
     */
    private boolean isNoSensor = false;
    private boolean isNoSensorVoc = false;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // 3600000 ms is one hour. The runnable reposts itself before restarting the loader, so
            // the hourly cycle continues even if the restart throws.
            mHandler.postDelayed(this, 3600000L);
            restartLoader();
        }
    };

    /**
     * The public constructor.
     *
     */
    public DashboardAirFragment() {
    }

    /**
     * Creates a new Dashboard fragment for the given product type.
     *
     * @return A new instance of Dashboard fragment.
     */
    public static DashboardAirFragment newInstance (@ProductType int productType) {

        // The product type goes into the arguments bundle because arguments are restored when the
        // system re-creates the fragment through the empty constructor.
        final DashboardAirFragment fragment = new DashboardAirFragment();
        final Bundle args = new Bundle();

        args.putInt("com.dalrivan.aldes.second_part.dashboard.BUNDLE_PRODUCT_TYPE", productType);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();

        // Computes the delay to the next full hour. At 10:42:15, (59 - 42) minutes and (60 - 15)
        // seconds give 17 × 60000 + 45 × 1000 = 1065000 ms, landing at 11:00:00. At second 0, the
        // 60 seconds make up the minute not counted.
        final int minutesToNextHour = (59 - Calendar.getInstance().get(Calendar.MINUTE));
        final int secondsToNextHour = (60 - Calendar.getInstance().get(Calendar.SECOND));

        final int timeToNextHour = minutesToNextHour * MINUTE_IN_MILLISECONDS + secondsToNextHour *
                SECONDS_IN_MILLISECONDS;

        // The first run lands on the hour, and the runnable then keeps an hourly cadence until
        // onDestroy removes it.
        mHandler.postDelayed(runnable, timeToNextHour);
    }

    @Override
    protected void bindView(View view) {
        // bindCheckChangedListeners dereferences all five button fields, so it must run after
        // super.bindView has had the chance to bind them.
        super.bindView(view);

        bindCheckChangedListeners();
    }

    @Override
    protected int getLayoutRes() {

        return R.layout.dashboard_air_fragment;
    }

    @Override
    public void onStart() {
        // initLoader reuses an existing loader with the same id and delivers its last result, so
        // returning to the screen does not query again.
        super.onStart();

        // Initialise the loaders.
        getLoaderManager().initLoader(AIR_PROGRAM_LOADER_ID, null, this);
        getLoaderManager().initLoader(FILTER_STATE_LOADER_ID, null, this);
        getLoaderManager().initLoader(CO2_SENSOR_LOADER_ID, null, this);
        getLoaderManager().initLoader(PM25_SENSOR_LOADER_ID, null, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the hourly runnable, which would otherwise keep restarting a loader of a destroyed
        // fragment.
        mHandler.removeCallbacks(runnable);

        // Destroy the loaders.
        getActivity().getSupportLoaderManager().destroyLoader(AIR_PROGRAM_LOADER_ID);
        getActivity().getSupportLoaderManager().destroyLoader(FILTER_STATE_LOADER_ID);
        getActivity().getSupportLoaderManager().destroyLoader(CO2_SENSOR_LOADER_ID);
        getActivity().getSupportLoaderManager().destroyLoader(PM25_SENSOR_LOADER_ID);
    }

    @Override
    protected int getErrorConnectionMessage() {

        return R.string.air_program_error_connection;
    }

    @Override
    protected void checkLatestSelectedMode() {

        // Any saved mode other than the four named ones, MODE_AUTO included, checks the program
        // button. This matches dashboardButton, which passes MODE_AUTO for that button.
        final int mode = SharedPrefUtils.getSelectedMode(getContext());

        int resId;
        switch (mode) {

            case Constants.MODE_HOLIDAY:
                resId = holidaysMode.getId();
                break;

            case Constants.MODE_DAILY:
                resId = dailyMode.getId();
                break;

            case Constants.MODE_COOK:
                resId = kitchenMode.getId();
                break;

            case Constants.MODE_GUESTS:
                resId = guestsMode.getId();
                break;

            default:
                resId = progMode.getId();
                break;
        }

        // The lookup relies on initSparseArray having registered each button under its view id; a
        // missing entry gives null here.
        mDashboardButtons.get(resId).setChecked(true);

        uncheckedOther(resId);
    }

    @Override
    protected void bindCheckChangedListeners() {

        // The fragment is the single listener for all five buttons. unbindCheckChangedListeners
        // clears the same five, so the two lists must stay in step.
        holidaysMode.setOnCheckedChangeListener(this);
        kitchenMode.setOnCheckedChangeListener(this);
        dailyMode.setOnCheckedChangeListener(this);
        guestsMode.setOnCheckedChangeListener(this);
        progMode.setOnCheckedChangeListener(this);
    }

    @Override
    protected void unbindCheckChangedListeners() {

        holidaysMode.setOnCheckedChangeListener(null);
        kitchenMode.setOnCheckedChangeListener(null);
        dailyMode.setOnCheckedChangeListener(null);
        guestsMode.setOnCheckedChangeListener(null);
        progMode.setOnCheckedChangeListener(null);
    }

    @Override
    protected void initSparseArray() {

        // Capacity 5 matches the five buttons. Keys are view ids, so checkLatestSelectedMode can
        // reach a button from the id it picked.
        mDashboardButtons = new SparseArray<>(5);

        mDashboardButtons.append(holidaysMode.getId(), holidaysMode);
        mDashboardButtons.append(kitchenMode.getId(), kitchenMode);
        mDashboardButtons.append(dailyMode.getId(), dailyMode);
        mDashboardButtons.append(guestsMode.getId(), guestsMode);
        mDashboardButtons.append(progMode.getId(), progMode);
    }

    @Override
    protected void initListResources (@NonNull Resources res) {

        // Titles and icons are chosen by the same flag so that entries at each index belong
        // together. The filter and program loaders later rewrite the items at positions 0 and 1.
        mItemTitles = res.getStringArray(mIsNoProduct ? R.array.dashboard_no_product_list_titles_air
                : R.array.dashboard_air_list_titles);
        mItemIcons = res.obtainTypedArray(mIsNoProduct ? R.array.dashboard_no_product_list_icons
                : R.array.dashboard_air_list_icons);
    }

    @Override
    protected void dashboardButton(@IdRes int id) {

        switch (id) {

            // Holidays does not change the mode here. It opens a pop-in for the current product
            // type and registers this fragment as its holiday listener.
            case R.id.holidays:

                final int productType = AldesApplication.getDataSaver().getProductData().getType();
                final PopInHolidaysFragment popIn = PopInHolidaysFragment.newInstance(productType);
                popIn.setHolidayListener(this);
                NavigationUtils.showPopIn(getActivity().getSupportFragmentManager(), popIn);
                break;

            case R.id.kitchen:

                changeMode(Constants.MODE_COOK);
                break;

            case R.id.daily:

                changeMode(Constants.MODE_DAILY);
                break;

            case R.id.guest:

                changeMode(Constants.MODE_GUESTS);
                break;

            case R.id.prog:

                // The program button maps to MODE_AUTO, the same mode that
                // checkLatestSelectedMode's default case turns back into this button.
                changeMode(Constants.MODE_AUTO);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the filter item and position 1 the program item, the same indexes the
        // filter and program loaders update. Other positions do nothing.
        switch (position) {

            case 0:

                if (mIsNoProduct) {

                    NavigationUtils.launchLandingPageWebView(getContext());

                } else {

                    // isFilterGood holds the result of the latest filter load, so the pop-in shows
                    // that state.
                    final PopInFilter filterFragment = PopInFilter.newInstance(isFilterGood);
                    NavigationUtils.showPopIn(getFragmentManager(), filterFragment);
                }

                break;

            case 1:

                ((SecondPartActivity) getActivity()).displayView(Constants.AIR_PROGRAM_VIEW);
                break;
        }
    }

    // *********************************************
    //                 Utils
    // ********************************************* //

    private void updateProgramListItem(String dbMode) {

        // Maps the stored mode string to an index into dashboard_air_list_mode through
        // AirProgramFactory. The localized name then goes into the program title of list item 1.
        final DashboardListItem item =
                (DashboardListItem) mDashboardListAdapter.getItem(1);

        String mode = getResources()
                .getStringArray(R.array.dashboard_air_list_mode)[AirProgramFactory.getModeIndex(dbMode)];

        item.setTitle(String.format(getString(R.string.dashboard_air_list_program), mode));
    }

    /**
     * Restarts the program loader, which reads the slot of the current hour; triggered every hour
     * by the runnable.
     */
    public void restartLoader () {

        getLoaderManager().restartLoader(AIR_PROGRAM_LOADER_ID, null, this);
    }

    // *********************************************
    //              LoaderCallbacks
    // ********************************************* //

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        CursorLoader cursorLoader = null;
        // The loader captures the current day and hour when it is created, which is why the hourly
        // runnable restarts it instead of leaving it in place.
        if (id == AIR_PROGRAM_LOADER_ID) {

            final Calendar calendar = Calendar.getInstance();
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Adding 5 modulo 7 turns Monday
            // into 0 (2 + 5 = 7 → 0) and Sunday into 6 (1 + 5 = 6).
            final int day = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            final int hour = calendar.get(Calendar.HOUR_OF_DAY);

            cursorLoader = new AirProgramLoader(getContext(), null, null,
                    AirProgramFactory.getDayString(day), hour);
        } else if (id == FILTER_STATE_LOADER_ID) {

            cursorLoader = new AirFilterLoader(getContext(), null, null);
        } else if (id == CO2_SENSOR_LOADER_ID) {

            cursorLoader = new AirItemPPMLoader(getContext(), null, null, mIsNoProduct);
        } else if (id == PM25_SENSOR_LOADER_ID) {

            cursorLoader = new AirItemPPMLoader(getContext(), null, null, mIsNoProduct);
        }

        // Returns null for any id not listed above.
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // A null or empty cursor changes nothing, so the list items keep their previous title and
        // icon.
        if (cursor != null && cursor.moveToFirst()) {

            // Retrieve the loader id
            if (loader.getId() == AIR_PROGRAM_LOADER_ID) {

                final String dbMode = cursor.getString(AldesContract.ProgramTable.PROJ_PROGRAM.MODE);
                updateProgramListItem(dbMode);
            } else if (loader.getId() == FILTER_STATE_LOADER_ID) {

                // At 70 or more the filter shows as not OK with the full icon. Below 70 it shows
                // as OK, with the low icon under 30 and the other icon from 30 to 69. For example,
                // 29 gives low, 45 gives OK with ic_filter_hight, and 70 gives not OK.
                final int state = cursor.getInt(AldesContract.ProductTable.PROJ_AIR_ITEM_FILTER.AIR_FF_CPT);

                // Retrieve dahsboard list item.
                final DashboardListItem item =
                        (DashboardListItem) mDashboardListAdapter.getItem(0);

                // Set title and icon
                if (state >= 70) {

                    item.setTitle(getString(R.string.graph_list_filter_not_ok));
                    item.setIcon(R.drawable.ic_filter_full);
                    isFilterGood = false;
                } else {

                    item.setTitle(getString(R.string.graph_list_filter_ok));
                    isFilterGood = true;

                    if (state < 30) {
                        item.setIcon(R.drawable.ic_filter_low);
                    } else {
                        item.setIcon(R.drawable.ic_filter_hight);
                    }
                }

                // Redraws the list so the new title and icon appear.
                mDashboardListAdapter.notifyDataSetChanged();
            } else if (loader.getId() == CO2_SENSOR_LOADER_ID) {

            } else if (loader.getId() == PM25_SENSOR_LOADER_ID) {

                final int pm25Value = cursor.getInt(AldesContract.ProductTable.PROJ_AIR_PPM.AIR_PM25_VMC_CUR);
                final int vocValue = cursor.getInt(AldesContract.ProductTable.PROJ_AIR_PPM.AIR_VOC_VMC);

                // A reading of exactly 0 counts as no sensor. showContent reads these flags later.
                isNoSensor = pm25Value == 0;
                isNoSensorVoc = vocValue == 0;

                // Both branches run the same steps, so the outcome depends only on VOC. When VOC
                // reads 0, the missing-sensor text appears, the content, loading and retry views
                // are hidden, and the background is greyed.
                if (isNoSensor && isNoSensorVoc) {

                    mMissingSensorView.setVisibility(View.VISIBLE);
                    hideContent();
                    hideLoadingView();
                    hideRetryView();
                    showNoSensorView();
                } else if (isNoSensorVoc) {

                    mMissingSensorView.setVisibility(View.VISIBLE);
                    hideContent();
                    hideLoadingView();
                    hideRetryView();
                    showNoSensorView();
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    protected void showContent() {

        // Content shows only while the last PM2.5 load saw a non-zero VOC value, so a later
        // showContent call cannot undo the missing-sensor state.
        if (!isNoSensorVoc) {

            if (!(isNoSensor && isNoSensorVoc)) {

                super.showContent();
            }
        }
    }

    private void showNoSensorView() {

        // Tints the background image grey with a colour filter instead of hiding it.
        backgroundImage.setColorFilter(ContextCompat.getColor(getActivity(), R.color.mdtp_light_gray));
    }
}
