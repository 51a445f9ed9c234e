/*
 * Shows the water dashboard: hot-water fill level, heat-pump indicator, four mode buttons, a
 * two-item list, and a guided help tour. onStart starts two cursor loaders on the activity's
 * loader manager, one for the latest tank reading and one for the latest filter reading, and
 * onStop destroys them. The tank row is kept in mCursor and turned into views by initData, while
 * the filter row rewrites the second list item in place. Mode buttons sit in mDashboardButtons
 * keyed by view id, which checkLatestSelectedMode uses to leave one button checked.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.water;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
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
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.pop_in.PopInFilter;
import cn.mitano.dalrivan.aldes.pop_in.PopInHolidaysFragment;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.second_part.dashboard.Dashboard;
import cn.mitano.dalrivan.aldes.second_part.dashboard.DashboardListItem;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.DashboardButton;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;
import cn.mitano.dalrivan.aldes.utils.ProductType;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import com.squareup.phrase.Phrase;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class DashboardWaterFragment extends Dashboard implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Id of the next help tour. It is loaded from shared preferences in onStart and written back
     * after each tour, so every tour gets a fresh id.
     */
    private int mShowcaseId;

    /**
     * These ids live on the activity's loader manager, so they must differ from loader ids used by
     * other fragments of that activity.
     */
    private static int FILL_DROP_LOADER_ID = 1124151116;
    private static int FILTER_LOADER_ID = 42091102;

    @Bind(R.id.auto)
    protected DashboardButton autoMode;
    @Bind(R.id.boost)
    protected DashboardButton boostMode;
    @Bind(R.id.guest)
    protected DashboardButton guestsMode;

    @Bind(R.id.lightning)
    protected ImageView mLightningImage;
    @Bind(R.id.drop_filling)
    protected TextView mDropFilling;
    @Bind(R.id.big_drop)
    protected ImageView mBigDrop;
    @Bind(R.id.little_drop)
    protected View mLittleDrop;

    private SharedPreferences prefs;

    /**
     * Latest tank row, positioned on its first row. It is null until a row arrives, and null again
     * after onStop or a reset.
     */
    private Cursor mCursor;

    public static DashboardWaterFragment newInstance(@ProductType int type) {

        DashboardWaterFragment fragment = new DashboardWaterFragment();

        Bundle args = new Bundle();
        // The type goes into the arguments so it survives the system recreating the fragment.
        args.putInt("com.dalrivan.aldes.second_part.dashboard.BUNDLE_PRODUCT_TYPE", type);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // initLoader reuses a loader that already exists with the same id, which is why onStop
        // destroys both. Each start then builds new loaders with the current mIsNoProduct.
        getActivity().getSupportLoaderManager().initLoader(FILL_DROP_LOADER_ID, null, this);
        getActivity().getSupportLoaderManager().initLoader(FILTER_LOADER_ID, null, this);

        mShowcaseId = SharedPrefUtils.getShowcaseID(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        mCursor = null;
        getActivity().getSupportLoaderManager().destroyLoader(FILL_DROP_LOADER_ID);
        getActivity().getSupportLoaderManager().destroyLoader(FILTER_LOADER_ID);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dashboard_water_fragment;
    }

    @Override
    protected int getErrorConnectionMessage() {
        return R.string.dashboard_water_error_connection;
    }

    @Override
    protected void checkLatestSelectedMode() {
        // Any saved value other than holiday, boost or guests, including auto, falls back to the
        // auto button. This relies on initSparseArray having filled mDashboardButtons.
        final int selectedMode = SharedPrefUtils.getSelectedMode(getContext());
        int id;

        switch (selectedMode) {
            case Constants.MODE_HOLIDAY:
                id = holidaysMode.getId();
                break;

            case Constants.MODE_BOOST:
                id = boostMode.getId();
                break;

            case Constants.MODE_GUESTS:
                id = guestsMode.getId();
                break;

            default:
                id = autoMode.getId();
                break;
        }

        mDashboardButtons.get(id).setChecked(true);
        uncheckedOther(id);
    }

    @Override
    protected void bindCheckChangedListeners() {
        holidaysMode.setOnCheckedChangeListener(this);
        boostMode.setOnCheckedChangeListener(this);
        autoMode.setOnCheckedChangeListener(this);
        guestsMode.setOnCheckedChangeListener(this);
    }

    @Override
    protected void unbindCheckChangedListeners() {
        holidaysMode.setOnCheckedChangeListener(null);
        boostMode.setOnCheckedChangeListener(null);
        autoMode.setOnCheckedChangeListener(null);
        guestsMode.setOnCheckedChangeListener(null);
    }

    @Override
    protected void bindView(final View rootView) {
        super.bindView(rootView);

        bindCheckChangedListeners();
    }

    @Override
    protected void initSparseArray() {
        // Keys are view ids, so the ids passed to dashboardButton or found in
        // checkLatestSelectedMode look up the matching button.
        mDashboardButtons = new SparseArray<>(4);

        mDashboardButtons.append(holidaysMode.getId(), holidaysMode);
        mDashboardButtons.append(autoMode.getId(), autoMode);
        mDashboardButtons.append(boostMode.getId(), boostMode);
        mDashboardButtons.append(guestsMode.getId(), guestsMode);
    }

    @Override
    protected void initListResources(@NonNull final Resources res) {
        mItemTitles = res.getStringArray(R.array.dashboard_water_list_titles);

        mItemIcons = res.obtainTypedArray(R.array.dashboard_water_list_icons);
    }

    @Override
    protected void dashboardButton(@IdRes int id) {
        switch (id) {
            case R.id.auto:
                changeMode(Constants.MODE_AUTO);
                break;

            case R.id.boost:
                changeMode(Constants.MODE_BOOST);
                break;

            case R.id.guest:
                changeMode(Constants.MODE_GUESTS);
                break;

            case R.id.holidays:
                int productType = AldesApplication.getDataSaver().getProductData().getType();
                final PopInHolidaysFragment fragment = PopInHolidaysFragment.newInstance(productType);
                fragment.setHolidayListener(this);

                NavigationUtils.showPopIn(getActivity().getSupportFragmentManager(), fragment);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens the water production screen. Position 1 opens the filter pop-in with
        // the isFilterGood value last set by the filter loader.
        switch (position) {
            case 0:
                ((SecondPartActivity) getActivity()).displayView(Constants.WATER_PRODUCTION_VIEW);
                break;

            case 1:
                NavigationUtils.showPopIn(getFragmentManager(), PopInFilter.newInstance(isFilterGood));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.help_button)
    public void onHelpButtonClick() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(0);
        config.setMaskColor(ContextCompat.getColor(getContext(), R.color.dim_background));

        // The current id is passed and then incremented: with mShowcaseId 5, this tour uses id "5"
        // and 6 is saved afterwards.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), String.valueOf(mShowcaseId++));

        sequence.setConfig(config);
        // Steps run in the order added: saving drop, fill amount, the four mode buttons, then the
        // heat-pump icon. Each text is a title line followed by its explanation.
        sequence.addSequenceItem(mLittleDrop, getString(R.string.dashboard_water_showcase_saving_title) + "\n" + getString(R.string.dashboard_water_showcase_saving_text), getString(R.string.dashboard_water_showcase_got_it));
        sequence.addSequenceItem(mDropFilling, getString(R.string.dashboard_water_showcase_hot_water_amount_title) + "\n" + getString(R.string.dashboard_water_showcase_hot_water_amount_text), getString(R.string.dashboard_water_showcase_got_it));
        sequence.addSequenceItem(holidaysMode, getString(R.string.dashboard_water_showcase_holidays_mode_title) + "\n" + getString(R.string.dashboard_water_showcase_holidays_mode_text), getString(R.string.dashboard_water_showcase_got_it));
        sequence.addSequenceItem(autoMode, getString(R.string.dashboard_water_showcase_auto_mode_title) + "\n" + getString(R.string.dashboard_water_showcase_auto_mode_text), getString(R.string.dashboard_water_showcase_got_it));
        sequence.addSequenceItem(boostMode, getString(R.string.dashboard_water_showcase_boost_mode_title) + "\n" + getString(R.string.dashboard_water_showcase_boost_mode_text), getString(R.string.dashboard_water_showcase_got_it));
        sequence.addSequenceItem(guestsMode, getString(R.string.dashboard_water_showcase_guest_mode_title) + "\n" + getString(R.string.dashboard_water_showcase_guest_mode_text), getString(R.string.dashboard_water_showcase_got_it));
        sequence.addSequenceItem(mLightningImage, getString(R.string.dashboard_water_showcase_heat_pump_title) + "\n" + getString(R.string.dashboard_water_showcase_heat_pump_text), getString(R.string.dashboard_water_showcase_got_it));

        sequence.start();

        SharedPrefUtils.setShowcaseID(getContext(), mShowcaseId);
    }

    @Override
    protected void showContent() {
        super.showContent();
        mDropFilling.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideContent() {
        super.hideContent();
        // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift when
        // content returns.
        mDropFilling.setVisibility(View.INVISIBLE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Stays null for any id other than the two defined here.
        CursorLoader cursorLoader = null;

        if (i == FILL_DROP_LOADER_ID) {
            // Only the fill loader reports start and finish to the base class; the filter loader
            // updates the list silently.
            super.onStartQuery();

            cursorLoader = new WaterDashboardBallonLoader(getContext(), null, null, mIsNoProduct);
        } else if (i == FILTER_LOADER_ID) {
            cursorLoader = new WaterFilterLoader(getContext(), null, null);
        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == FILL_DROP_LOADER_ID) {
            // moveToFirst both tests for at least one row and positions the cursor for initData.
            if (data != null && data.moveToFirst()) {
                mCursor = data;
                initData();
            } else {
                // With no row, the heat-pump icon is hidden and the previous drop text and image
                // stay as they were.
                mLightningImage.setVisibility(View.INVISIBLE);
            }

            // Passes true when there was no usable row, false otherwise.
            super.onFinishQuery(data == null || !data.moveToFirst());
        } else if (loader.getId() == FILTER_LOADER_ID) {
            if (data != null && data.moveToFirst()) {
                int loadedValue = data.getInt(AldesContract.ProductTable.PROJ_WATER_ITEM_FILTER.WATER_FF_CPT);

                // Filter status is the second list item, the same one onItemClick opens the filter
                // pop-in for.
                final DashboardListItem item = (DashboardListItem) mDashboardListAdapter.getItem(1);

                // A counter of 70 or above marks the filter as not ok with the full icon. Below
                // that it is ok, with the low icon under 30 and the high icon from 30 to 69; for
                // example, 50 gives ok and the high icon.
                if (loadedValue >= 70) {
                    item.setTitle(getString(R.string.graph_list_filter_not_ok));
                    item.setIcon(R.drawable.ic_filter_full);
                    isFilterGood = false;
                } else {
                    item.setTitle(getString(R.string.graph_list_filter_ok));
                    isFilterGood = true;
                    if (loadedValue < 30) {
                        item.setIcon(R.drawable.ic_filter_low);
                    } else {
                        item.setIcon(R.drawable.ic_filter_hight);
                    }
                }
                mDashboardListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initData() {
        boolean lightning;
        int level;
        // Both tables expose the same two columns under different projections, chosen by the same
        // flag the loader was built with.
        if (mIsNoProduct) {
            lightning = mCursor.getFloat(AldesContract.NoProductTable.PROJ_WATER_BALLON.WATER_LEVEL_PWR) > 0;
            level = mCursor.getInt(AldesContract.NoProductTable.PROJ_WATER_BALLON.WATER_SHOWR_STATE);

        } else {
            lightning = mCursor.getFloat(AldesContract.ProductTable.PROJ_WATER_BALLON.WATER_LEVEL_PWR) > 0;
            level = mCursor.getInt(AldesContract.ProductTable.PROJ_WATER_BALLON.WATER_SHOWR_STATE);
        }

        // The level is scaled from thirds to a truncated percent: 1 gives 33, 2 gives 66.67 cut to
        // 66, and 3 gives 100. These are exactly the values the image switch below handles.
        final int percent = (int) ((level / 3.0) * 100);

        mLightningImage.setVisibility(lightning ? View.VISIBLE : View.INVISIBLE);

        final CharSequence dropTxt = Phrase.from(getResources(), R.string.dashboard_water_percent)
                .put("number", percent)
                .format();

        mDropFilling.setText(dropTxt);
        switch (percent) {
            case 33:
                mBigDrop.setImageResource(R.drawable.big_drop_33);
                break;
            case 66:
                mBigDrop.setImageResource(R.drawable.big_drop_66);
                break;
            case 100:
                mBigDrop.setImageResource(R.drawable.big_drop_100);
                break;
            // Any other percent, such as 0 for level 0, shows the plain drop.
            default:
                mBigDrop.setImageResource(R.drawable.big_drop);
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loader is about to close this cursor, so the reference is dropped.
        mCursor = null;
    }

}
