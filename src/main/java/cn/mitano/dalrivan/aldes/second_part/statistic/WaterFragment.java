/*
 * Shows water savings on a line chart at day, week or month granularity, with a two-row list below
 * it. Picking a granularity in onCheckedChanged requests statistics for a date range ending today
 * and calls changeScale, which sets mAxisMaxValue and the scale labels. success then turns
 * consecutive readings into per-period savings through getDayData, getWeekData or getMonthData,
 * each clamped to mAxisMaxValue, and passes them to setChartData. initData reads a filter counter
 * from a cursor to set the second list row and isFilterGood, which onItemClick hands to the filter
 * pop-in.
 */
package cn.mitano.dalrivan.aldes.second_part.statistic;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.net.model.product.ProductStatistic;
import cn.mitano.dalrivan.aldes.net.model.statistic.WaterStatistic;
import cn.mitano.dalrivan.aldes.pop_in.PopInFilter;
import cn.mitano.dalrivan.aldes.pop_in.PopInWaterStatsFragment;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.second_part.dashboard.DashboardListItem;
import cn.mitano.dalrivan.aldes.second_part.dashboard.water.WaterFilterLoader;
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

public class WaterFragment extends BaseStatisticFragment {


    /**
     * Color resource passed to getData for the water line.
     */
    private static final int WATER_COLOR_INDEX = R.color.water_line_chart;
    /**
     * Top of the left axis and the clamp for plotted points. It starts at 20, and changeScale
     * resets it to 4, 20 or 40 for day, week or month.
     */
    private float mAxisMaxValue = 20f;

    @Bind(R.id.chart)
    protected LineChart mLineChart;

    public WaterFragment() {
    }

    public static WaterFragment newInstance() {
        return new WaterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindView(View root) {
        super.bindView(root);

        // The first, second and third granularity buttons mean day, week and month, the order
        // onCheckedChanged, changeScale and success rely on.
        mGranularityPicker.setFirstGranularityText(getString(R.string.graph_granularity_day));
        mGranularityPicker.setSecondGranularityText(getString(R.string.graph_granularity_week));
        mGranularityPicker.setThirdGranularityText(getString(R.string.graph_granularity_month));

        mMarkerView.setIsAirMarker(false);

        // Tapping the chart marker opens the water statistics pop-in through the child fragment
        // manager.
        mMarkerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.showPopIn(WaterFragment.this.getChildFragmentManager(), new PopInWaterStatsFragment());
            }
        });

        // Applies the starting maximum of 20 until a granularity choice calls changeScale.
        mLineChart.getAxisLeft().setAxisMaxValue(mAxisMaxValue);

    }

    @Override
    protected int getScaleLayout() {
        return R.layout.view_water_scale;
    }

    @Override
    protected void initListResources(@NonNull Resources res) {
        // Titles and icons for the list rows. initData later rewrites row 1, and onItemClick
        // handles positions 0 and 1.
        mItemTitles = res.getStringArray(R.array.water_consumption_list_titles);
        mItemIcons = res.obtainTypedArray(R.array.water_consumption_list_icons);
    }

    @Override
    protected void initGraph() {
        super.initGraph();
        // Sets the water connection-error text as the chart's no-data description.
        mLineChart.setNoDataTextDescription(getString(R.string.graph_water_error_connection_day));
    }

    /**
     * Return data to construct chart and convert data into saving.
     *
     * @param statistics list of statistics for display in graph.
     * @return data to construct chart, with saving.
     */
    private LineData getDayData(List<WaterStatistic> statistics) {
        List<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();
        String[] days = getResources().getStringArray(R.array.app_consuption_week);

        // i counts readings, and the first reading only serves as the baseline, so n readings
        // yield n-1 entries at x positions 0 to n-2; for example, 4 readings give entries at 0, 1
        // and 2.
        int i = 0;
        for (WaterStatistic stat : statistics) {
            if (i > 0) {
                float val = getSaving(statistics.get(i - 1), stat);

                int dayOfWeek = CalendarHelper.getDayOfTheWeekFromString(stat.getDate());

                // The plotted y is capped at mAxisMaxValue while setRealValue keeps the uncapped
                // saving; with the day maximum of 4, a saving of 5.2 is drawn at 4 and stored as
                // 5.2.
                StatsEntry entry = new StatsEntry(val <= mAxisMaxValue ? val : mAxisMaxValue, i - 1);
                entry.setRealValue(val);
                // Each entry carries the number of readings, not the number of entries.
                entry.setLastPosition(statistics.size());
                yValues.add(entry);
                // Labels the point with the week-day name from the resource array, indexed by the
                // day number parsed from the reading's date.
                xValues.add(days[dayOfWeek]);

            }
            i++;
        }

        return getData(xValues, yValues, WATER_COLOR_INDEX);
    }

    /**
     * Return data to construct chart and convert data into saving.
     *
     * @param statistics list of statistics for display in graph.
     * @return data to construct chart, with saving.
     */
    private LineData getWeekData(List<WaterStatistic> statistics) {
        List<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();

        int i = 0;
        for (WaterStatistic stat : statistics) {
            if (i > 0) {
                float val = getSaving(statistics.get(i - 1), stat);

                // Week points are labelled with the formatted date of the reading that closes the
                // period.
                String date = CalendarHelper.getDateFromString(stat.getDate());

                StatsEntry entry = new StatsEntry(val <= mAxisMaxValue ? val : mAxisMaxValue, i - 1);
                entry.setRealValue(val);
                entry.setLastPosition(statistics.size());
                yValues.add(entry);
                xValues.add(date);

            }
            i++;
        }

        return getData(xValues, yValues, WATER_COLOR_INDEX);
    }

    /**
     * Return data to construct chart and convert data into saving.
     *
     * @param statistics list of statistics for display in graph.
     * @return data to construct chart, with saving.
     */
    private LineData getMonthData(List<WaterStatistic> statistics) {
        List<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();
        // The month names array is indexed from 0 and the parsed month is used minus one, so month
        // 1 maps to month[0].
        String[] month = getResources().getStringArray(R.array.app_consuption_year);
        int i = 0;

        for (WaterStatistic stat : statistics) {

            if (i > 0) {

                float val = getSaving(statistics.get(i - 1), stat);

                int monthNumber = CalendarHelper.getMonthFromString(stat.getDate());
                int year = CalendarHelper.getYearFromString(stat.getDate());

                StatsEntry entry = new StatsEntry(val <= mAxisMaxValue ? val : mAxisMaxValue, i - 1);
                entry.setRealValue(val);
                entry.setLastPosition(statistics.size());
                yValues.add(entry);
                // The label is the month name and the year, separated by a space.
                xValues.add(month[monthNumber - 1] + " " + year);

            }
            i++;

        }
        return getData(xValues, yValues, WATER_COLOR_INDEX);
    }

    /**
     * Calculate saving by comparing current consumption statistics with the previous one.
     * <p>
     * The heat pump consumption is weighted by 3.5 to estimate what a balloon would have
     * consumed; the difference with the real consumption is converted with a drop production factor.
     *
     * @param statDayBefore  statistics for the previous period.
     * @param statCurrentDay statistics for the current period.
     * @return the saving of the period.
     */
    private float getSaving(WaterStatistic statDayBefore, WaterStatistic statCurrentDay) {

        // Factor applied to the estimated consumption difference to express it as a saving.
        float drop_production = 0.1467f;

        // Each period's consumption is the current reading minus the previous one, so a lower
        // current value gives a negative term.
        int consumptionVenti = statCurrentDay.getConsoVenti() - statDayBefore.getConsoVenti();

        int consumptionPAC = statCurrentDay.getConsoPAC() - statDayBefore.getConsoPAC();

        int consumptionElec = statCurrentDay.getConsoElec() - statDayBefore.getConsoElec();

        float consumptionBalloon = consumptionVenti + consumptionPAC * 3.50f + consumptionElec;
        int consumptionTotal = consumptionVenti + consumptionPAC + consumptionElec;

        // Venti and Elec appear in both sums and cancel, so the result is the PAC difference × 2.5
        // × 0.1467; with PAC 4, Venti 10 and Elec 2, balloon is 26 and total is 16, giving (26 −
        // 16) × 0.1467 = 1.467.
        return (consumptionBalloon - consumptionTotal) * drop_production;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);

        // The same Calendar gives the end date now and, once moved back below, the start date, so
        // endDate has to be formatted before the add.
        Calendar calendar = Calendar.getInstance();
        String endDate = CalendarHelper.getFormattedStringForAPI(calendar);

        // Reference of the stored product, sent with each statistics request.
        String productReference = AldesApplication.getDataSaver().getProductData().getReferenceName();


        if (checkedId == R.id.granularity_first) {
            // Day view: the last three weeks up to today.
            calendar.add(Calendar.WEEK_OF_YEAR, -3);
            mProductService.getProductStatsByDay(
                    productReference,
                    CalendarHelper.getFormattedStringForAPI(calendar),
                    endDate,
                    newRequestCallback()
            );

        } else if (checkedId == R.id.granularity_second) {
            // Week view: the last six months.
            calendar.add(Calendar.MONTH, -6);
            mProductService.getProductStatsByWeek(
                    productReference,
                    CalendarHelper.getFormattedStringForAPI(calendar),
                    endDate,
                    newRequestCallback()
            );
        } else {
            // Any other id, including granularity_third, requests the last two years by month.
            calendar.add(Calendar.YEAR, -2);
            mProductService.getProductStatsByMonth(
                    productReference,
                    CalendarHelper.getFormattedStringForAPI(calendar),
                    endDate,
                    newRequestCallback()
            );
        }

        // This runs after the request is sent. success reads mAxisMaxValue when it builds entries,
        // so the clamp matches the new scale for any answer handled after this returns.
        changeScale();
    }

    /**
     * Change scale text and axis max value in regards of granularity.
     */
    private void changeScale() {
        // Sets the three middle labels and the top label of the scale view together with the
        // matching axis maximum. An unknown id keeps the previous labels and maximum.
        switch (mGranularityPicker.getSelectedID()) {
            case R.id.granularity_first:
                secondScale.setText(getString(R.string.graph_water_scale_1));
                thirdScale.setText(getString(R.string.graph_water_scale_2));
                fourthScale.setText(getString(R.string.graph_water_scale_3));
                maxScale.setText(getString(R.string.graph_water_scale_sup_4));
                mAxisMaxValue = 4f;

                break;
            case R.id.granularity_second:
                secondScale.setText(getString(R.string.graph_water_scale_5));
                thirdScale.setText(getString(R.string.graph_water_scale_10));
                fourthScale.setText(getString(R.string.graph_water_scale_15));
                maxScale.setText(getString(R.string.graph_water_scale_sup_20));
                mAxisMaxValue = 20f;

                break;
            case R.id.granularity_third:
                secondScale.setText(getString(R.string.graph_water_scale_10));
                thirdScale.setText(getString(R.string.graph_water_scale_20));
                fourthScale.setText(getString(R.string.graph_water_scale_30));
                maxScale.setText(getString(R.string.graph_water_scale_sup_40));
                mAxisMaxValue = 40f;

                break;
            default:
                break;
        }

        // This is applied after the switch so that the axis follows whichever maximum is now set.
        mLineChart.getAxisLeft().setAxisMaxValue(mAxisMaxValue);
    }

    @Override
    protected void initData(@NonNull Cursor cursor) {
        // Filter counter column from the water filter projection; it decides how row 1 looks.
        int value = cursor.getInt(AldesContract.ProductTable.PROJ_WATER_ITEM_FILTER.WATER_FF_CPT);
        // Row 1 of the list is the filter row.
        DashboardListItem item = (DashboardListItem) mListAdapter.getItem(1);

        // 70 or more is reported as not ok with the full icon. Below 70 is ok, with the low icon
        // under 30 and the high icon from 30 to 69; for example, 45 is ok with the high icon.
        if (value >= 70) {
            item.setTitle(getString(R.string.graph_list_filter_not_ok));
            item.setIcon(R.drawable.ic_filter_full);
            isFilterGood = false;
        } else {
            item.setTitle(getString(R.string.graph_list_filter_ok));
            isFilterGood = true;
            if (value < 30) {
                item.setIcon(R.drawable.ic_filter_low);
            } else {
                item.setIcon(R.drawable.ic_filter_hight);
            }
        }
        // Redraws the list so the changed row shows.
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 switches the activity to the water production view, which requires the host to be
        // a SecondPartActivity. Row 1 opens the filter pop-in with the state last set by initData.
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

    @Override
    public void success(ProductStatistic productStatistic, Response response) {
        // As in failure(), an answer arriving after the fragment has detached is not shown.
        if (getContext() == null) {
            return;
        }
        // The stats list is cast to WaterStatistic elements without checks; the conversion methods
        // rely on each element being one.
        List<WaterStatistic> statistics = (List<WaterStatistic>) (List) productStatistic.getStats();

        // Stops the progress view and shows the chart before the data is set.
        mProgressView.stop();
        mLineChart.setVisibility(View.VISIBLE);

        // Only the answer to the latest request gets here (see newRequestCallback), so the selected
        // granularity is the one it was requested for.
        switch (mGranularityPicker.getSelectedID()) {
            case R.id.granularity_first:
                setChartData(getDayData(statistics));
                break;
            case R.id.granularity_second:
                setChartData(getWeekData(statistics));
                break;
            case R.id.granularity_third:
                setChartData(getMonthData(statistics));
                break;
            default:
                break;
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Only while attached, it shows the error message as a toast, stops the progress view and
        // makes the chart visible.
        Context ctx = getContext();
        if (ctx != null) {
            UIHelper.ToastMe(ctx, error.getLocalizedMessage());
            mProgressView.stop();
            mLineChart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A WaterFilterLoader is returned for any loader id, with null extra arguments.
        return new WaterFilterLoader(getContext(), null, null);
    }
}
