/*
 * Shows a line chart of PM2.5 readings for the current product at one of three granularities, plus
 * a list whose first row reports the air filter's state. Choosing a granularity triggers
 * onCheckedChanged, which requests statistics for a date range through mProductService. The answer
 * arrives in success, which turns it into chart data with the builder for the selected
 * granularity; failure shows a toast instead. Separately, bindView restarts the CO2 sensor loader.
 * onCreateLoader builds a sensor or filter loader depending on the ID, and onLoadFinished either
 * changes the chart's empty text or passes the row to initData. The isFilterGood value set there
 * decides what onItemClick shows.
 */
package cn.mitano.dalrivan.aldes.second_part.statistic;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.net.model.product.ProductStatistic;
import cn.mitano.dalrivan.aldes.net.model.statistic.AirStatistic;
import cn.mitano.dalrivan.aldes.pop_in.PopInAirStatsFragment;
import cn.mitano.dalrivan.aldes.pop_in.PopInFilter;
import cn.mitano.dalrivan.aldes.second_part.dashboard.DashboardListItem;
import cn.mitano.dalrivan.aldes.second_part.dashboard.air.AirFilterLoader;
import cn.mitano.dalrivan.aldes.second_part.dashboard.air.AirItemPPMLoader;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;
import cn.mitano.dalrivan.aldes.utils.CalendarHelper;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.dalrivan.keyrnel.helpers.UIHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * {@link BaseStatisticFragment} subclass.
 * this fragment is used to display air purity data in
 * Air-Dashboard page
 */
public class AirFragment extends BaseStatisticFragment {

    /**
     * Colour resource passed to getData by all three chart builders, so every granularity is drawn
     * in the same colour.
     */
    private static final int AIR_COLOR_INDEX = R.color.air_line_chart;

    /**
     * getStatValue returns readings unchanged, so this top of the left axis applies to raw PM2.5
     * values.
     */
    private static final float AXIS_MAX_VALUE = 200f;

    /**
     * Separates the CO2 sensor loader from every other loader ID in onCreateLoader and
     * onLoadFinished; only equality with it is tested.
     */
    private static final int CO2_SENSOR_LOADER_ID = 54938483;

    private String[] mDays;

    @Bind(R.id.chart)
    protected LineChart mLineChart;

    /**
     * Creates a new instance
     *
     * @return AirFragment
     */
    public static AirFragment newInstance() {
        return new AirFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDays = getResources().getStringArray(R.array.app_consuption_week);
    }

    @Override
    protected void bindView(View root) {
        super.bindView(root);

        // just define string values from resources for the graph header
        mGranularityPicker.setFirstGranularityText(getString(R.string.graph_granularity_day));
        mGranularityPicker.setSecondGranularityText(getString(R.string.graph_granularity_week));
        mGranularityPicker.setThirdGranularityText(getString(R.string.graph_granularity_month));

        mMarkerView.setIsAirMarker(true);
        // The listener reads mSelectedEntry at click time, so the pop-in shows the real value of
        // whatever entry that field holds then.
        mMarkerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.showPopIn(getChildFragmentManager(), PopInAirStatsFragment.newInstance(mSelectedEntry.getRealValue()));
            }
        });

        mLineChart.getAxisLeft().setAxisMaxValue(AXIS_MAX_VALUE);

        // restartLoader drops any earlier loader with this ID, so each time the view is bound the
        // sensor query runs again and reports to onLoadFinished.
        getLoaderManager().restartLoader(CO2_SENSOR_LOADER_ID, null, this);
    }

    @Override
    protected int getScaleLayout() {
        return R.layout.view_air_scale;
    }

    @Override
    protected void initListResources(@NonNull Resources res) {
        // Titles and icons for the list rows; initData later replaces the title and icon of row 0
        // with the filter state.
        mItemTitles = res.getStringArray(R.array.air_consumption_list_titles);
        mItemIcons = res.obtainTypedArray(R.array.air_consumption_list_icons);
    }

    @Override
    protected void initGraph() {
        super.initGraph();
        // Default empty-chart text; onLoadFinished replaces it with the missing-sensor text when
        // the CO2 cursor has no row.
        mLineChart.setNoDataTextDescription(getString(R.string.graph_air_error_connection_day));
    }

    /**
     * Each statistic becomes an entry at x index i in list order, keeping its real value for the
     * marker and the list size as its last position. For example, three statistics give indices 0,
     * 1 and 2, each with last position 3.
     */
    private LineData getHourData(List<AirStatistic> statistics) {
        List<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();

        DateFormat df_time = new DateFormat();
        Boolean is24h = df_time.is24HourFormat(getActivity());
        int i = 0;
        for (AirStatistic stat : statistics) {
            float val = stat.getPM25VMC();
            Calendar calendar = CalendarHelper.getCalendarFromString(stat.getDate());
            StatsEntry entry = new StatsEntry(getStatValue(val), i);
            entry.setRealValue(val);
            entry.setLastPosition(statistics.size());
            yValues.add(entry);
            // "hh a" yields a two-digit hour, a space and a marker, so characters 3 to 5 hold the
            // marker. For example, "09 AM" fails the first test, the else branch leaves it
            // unchanged, and stripping leading zeros gives "9 AM".
            String time = (String) DateFormat.format("hh a", calendar);
            String newtime;

            if (time.substring(3, 5).equals("上午")) {

                newtime = time.replace("上午", "AM").replaceFirst("^0*", "");
            }else{

                newtime = time.replace("下午", "PM").replaceFirst("^0*", "");
            }

            xValues.add(newtime );
            i++;
        }
        return getData(xValues, yValues, AIR_COLOR_INDEX);
    }

    private LineData getDayData(List<AirStatistic> statistics) {
        List<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();

        // Labels come from indexing this array with the weekday number from CalendarHelper, so the
        // array must cover every index that call can return.
        String[] days = getResources().getStringArray(R.array.app_consuption_week);

        int i = 0;
        for (AirStatistic stat : statistics) {
            float val = stat.getPM25VMC();
            int weekday = CalendarHelper.getDayOfTheWeekFromString(stat.getDate());
            StatsEntry entry = new StatsEntry(getStatValue(val), i);
            entry.setRealValue(val);
            entry.setLastPosition(statistics.size());
            yValues.add(entry);
            xValues.add(days[weekday] );
            i++;
        }
        return getData(xValues, yValues, AIR_COLOR_INDEX);
    }

    private LineData getWeekData(List<AirStatistic> statistics) {
        List<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
        }

        int i =0;
        for(AirStatistic stat : statistics) {
            float val = stat.getPM25VMC();
            // Each point here is labelled with the date string CalendarHelper derives from the
            // statistic, not with a weekday.
            String weekday = CalendarHelper.getDateFromString(stat.getDate());
            StatsEntry entry = new StatsEntry(getStatValue(val), i);
            entry.setRealValue(val);
            entry.setLastPosition(statistics.size());
            yValues.add(entry);
            xValues.add(weekday );
            i++;

        }

        return getData(xValues, yValues, AIR_COLOR_INDEX);
    }

    /**
     * Identity mapping, so each plotted y value equals the real value stored on its entry.
     */
    private float getStatValue(float val) {
        return val;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);

        // The end date is now. The start date moves back from it: two days for hourly data, one
        // month for daily data and six months for weekly data. For example, the first granularity
        // asks for hourly statistics covering the last two days.
        Calendar calendar = Calendar.getInstance();
        String endDate = CalendarHelper.getFormattedStringForAPI(calendar);
        String productReference = AldesApplication.getDataSaver().getProductData().getReferenceName();

        if (checkedId == R.id.granularity_first) {
            calendar.add(Calendar.DAY_OF_YEAR, -2);
            String startDate = CalendarHelper.getFormattedStringForAPI(calendar);


            mProductService.getProductStatsByHour(productReference, startDate, endDate, newRequestCallback());
        } else if (checkedId == R.id.granularity_second) {
            calendar.add(Calendar.MONTH, -1);
            String startDate = CalendarHelper.getFormattedStringForAPI(calendar);
            mProductService.getProductStatsByDay(productReference, startDate, endDate, newRequestCallback());

        } else  {
            calendar.add(Calendar.MONTH, -6);
            String startDate = CalendarHelper.getFormattedStringForAPI(calendar);

            mProductService.getProductStatsByWeek(productReference, startDate, endDate, newRequestCallback());
        }

    }



    @Override
    protected void initData(@NonNull Cursor cursor) {
        // Filter counter from the projection's column. A value of 70 or more means full, with
        // isFilterGood false. Values from 30 to 69 are OK with the high icon, and values below 30
        // are OK with the low icon. For example, 45 gives the OK title and the high icon.
        int value = cursor.getInt(AldesContract.ProductTable.PROJ_AIR_ITEM_FILTER.AIR_FF_CPT);
        // Assumes the adapter already holds row 0, which initListResources prepared as the filter
        // row.
        DashboardListItem item = (DashboardListItem) mListAdapter.getItem(0);

        if (value >= 70) {
            item.setTitle(getString(R.string.graph_list_filter_not_ok));
            item.setIcon(R.drawable.ic_filter_full);
            isFilterGood = false;
        } else {
            item.setTitle(getString(R.string.graph_list_filter_ok));
            isFilterGood = true;

            if(value < 30)
               item.setIcon(R.drawable.ic_filter_low);
            else
                item.setIcon(R.drawable.ic_filter_hight);

        }

        // Needed because the item was changed in place; without this call the list keeps showing
        // the old title and icon.
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any row opens the filter pop-in with the latest isFilterGood, using the parent fragment
        // manager, unlike the marker's child manager.
        NavigationUtils.showPopIn(getFragmentManager(), PopInFilter.newInstance(isFilterGood));
    }

    @Override
    public void success(ProductStatistic productStatistic, Response response) {
        // As in failure(), an answer arriving after the fragment has detached is not shown.
        if (getContext() == null) {
            return;
        }
        // Unchecked cast through the raw List; an element that is not an AirStatistic throws
        // ClassCastException only when a builder iterates the list.
        List<AirStatistic> statistics = (List<AirStatistic>) (List) productStatistic.getStats();
        // The progress view stops and the chart is shown before new data is set, so the chart is
        // visible even if no case below matches.
        mProgressView.stop();


        mLineChart.setVisibility(View.VISIBLE);
        // Only the answer to the latest request gets here (see newRequestCallback), so the selected
        // granularity is the one it was requested for. An unmatched ID leaves the chart data
        // unchanged.
        switch (mGranularityPicker.getSelectedID()) {
            case R.id.granularity_first:
                setChartData(getHourData(statistics));
                break;
            case R.id.granularity_second:
                setChartData(getDayData(statistics));
                break;
            case R.id.granularity_third:
                setChartData(getWeekData(statistics));
                break;
        }

    }

    @Override
    public void failure(RetrofitError error) {
        Context ctx = getContext();
        if (ctx != null) {
            // The chart is made visible again with its previous data or empty text, and the
            // request's error message is toasted.
            UIHelper.ToastMe(ctx, error.getLocalizedMessage());
            mProgressView.stop();
            mLineChart.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The CO2 sensor loader sets the missing-sensor text only when its cursor has no row;
        // results from any other loader are passed to initData only when the cursor has a first
        // row.
        if (loader.getId() == CO2_SENSOR_LOADER_ID) {
            // moveToFirst returns false on an empty cursor, so both a null and an empty result
            // count as a missing sensor.
            if (data == null || !data.moveToFirst())
                mLineChart.setNoDataTextDescription(getString(R.string.dashboard_air_error_missing_sensor));
        } else if (data != null && data.moveToFirst()) {
            // initData reads columns directly, relying on moveToFirst having positioned the cursor
            // on its first row.
            initData(data);
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader;
        if (id == CO2_SENSOR_LOADER_ID) {
            int type = AldesApplication.getDataSaver().getProductData().getType();
            // Both no-product type constants count as no product, and the resulting flag is passed
            // to the sensor loader.
            boolean isNoProduct = type == Constants.NO_PRODUCT_WATER_TYPE || type == Constants.NO_PRODUCT_AIR_TYPE;
            loader = new AirItemPPMLoader(getContext(), null, null, isNoProduct);
        } else
            loader = new AirFilterLoader(getContext(), null, null);
        return loader;
    }
}
