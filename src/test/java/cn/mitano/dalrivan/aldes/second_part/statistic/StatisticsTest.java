/*
 * Drives the statistics screens for air and water: tests log in, open the statistics from drawer
 * row 1, and use settle to wait until a given number of statistics requests have been answered and
 * handled on the main looper. They then check the request date ranges per granularity, the chart's
 * axis, labels and entries, the tap marker with its text and icon, the help and filter pop-ins,
 * error handling, and late answers. Some tests skip the network and hand a ProductStatistic
 * straight to the shown fragment's success callback to pin exact values. requestsBefore is shared
 * state: logIn resets it so each count and range looks only at the current test's requests.
 */
package cn.mitano.dalrivan.aldes.second_part.statistic;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.net.model.product.ProductStatistic;
import cn.mitano.dalrivan.aldes.net.model.statistic.AirStatistic;
import cn.mitano.dalrivan.aldes.net.model.statistic.Statistic;
import cn.mitano.dalrivan.aldes.net.model.statistic.WaterStatistic;
import cn.mitano.dalrivan.aldes.pop_in.PopInAirStatsFragment;
import cn.mitano.dalrivan.aldes.pop_in.PopInFilter;
import cn.mitano.dalrivan.aldes.pop_in.PopInWaterStatsFragment;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.water_production.WaterProduction;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The indoor-air and water-savings graphs opened from the drawer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text widths, for the marker's placement
public class StatisticsTest extends HomeTestCase {

    /**
     * Format of the start and end in a statistics request path, once any Z is dropped.
     */
    private static final DateTimeFormatter API = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /**
     * Marker icons for air quality bands 0 to 3, in the same order as QUALITY.
     */
    private static final int[] CLOUDS = {R.drawable.cloud_good_quality, R.drawable.cloud_average_quality,
            R.drawable.cloud_poor_quality, R.drawable.cloud_very_poor_quality};
    /**
     * Opening words of the air help text for each band.
     */
    private static final String[] QUALITY = {"Good", "Average", "Poor", "Very poor"};
    /**
     * Number of statistics requests recorded by api when the current test logged in.
     */
    private static int requestsBefore;

    @Test
    public void airDayGraphShowsHourlyPm25WithMarkerAndQualityHelp() {
        Activity a = openStatistics("AIR", "DEE_FLY_CUBE");
        assertEquals("Indoor air", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // The hour graph asks for two days up to the range end.
        LocalDateTime[] range = lastRange("/DEE_FLY_CUBE/statistics/", "hour");
        assertEquals(range[1].minusDays(2), range[0]);

        LineChart chart = a.findViewById(R.id.chart);
        assertEquals(200f, chart.getAxisLeft().getAxisMaxValue(), 0f);
        List<String> labels = chart.getData().getXVals();
        int hour = (range[1].getHour() + 8) % 24;   // CalendarHelper shows the hour 8 hours on
        // Formats as a 12-hour label: hour 0 gives 12 AM, hour 13 gives 1 PM.
        assertEquals((hour % 12 == 0 ? 12 : hour % 12) + (hour < 12 ? " AM" : " PM"), labels.get(labels.size() - 1));

        // The last entry lines up with the last x label.
        StatsEntry last = entries(chart).get(labels.size() - 1);
        tap(chart, last);
        assertEquals(View.VISIBLE, a.findViewById(R.id.circle_marker).getVisibility());
        View marker = a.findViewById(R.id.marker_view);
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertTrue("marker inside the chart", marker.getX() + marker.getWidth() <= ((View) marker.getParent()).getWidth());
        int value = Math.round(last.getRealValue());
        // Bands as the marker maps them: up to 25 is good, up to 50 average, up to 75 poor, above
        // that very poor; a rounded 40, for instance, is band 1.
        int band = value <= 25 ? 0 : value <= 50 ? 1 : value <= 75 ? 2 : 3;
        assertEquals(value + " µg/m³", text(a, R.id.tvContent));
        assertEquals(CLOUDS[band], icon(a));

        Fragment help = help(a);
        assertTrue(help instanceof PopInAirStatsFragment);
        assertTrue(info(help).startsWith(QUALITY[band] + " air quality."));
        close(help);

        // Row 0 of the list under the air graph opens the filter pop-in.
        clickRow(a, 0);
        assertTrue(popIn(((FragmentActivity) a).getSupportFragmentManager().getFragments()) instanceof PopInFilter);
    }

    @Test
    public void waterDayGraphShowsDailySavingsWithCoinMarkerHelpAndShortcuts() {
        Activity a = openStatistics("WATER", "TFLOW_HOUSE");
        assertEquals("Water savings", ((TextView) a.findViewById(R.id.title)).getText().toString());
        LocalDateTime[] range = lastRange("/TFLOW_HOUSE/statistics/", "day");
        // Day granularity for water asks for three weeks.
        assertEquals(range[1].minusWeeks(3), range[0]);

        // One point per day after the first: the saving since the day before (the stand-in's
        // heat pump counter gains about 3 kWh a day, ~1.10 €)
        LineChart chart = a.findViewById(R.id.chart);
        assertEquals(21, chart.getData().getYValCount());
        // The day axis tops at 4, and its top label carries a > sign as the ceiling.
        assertEquals(4f, chart.getAxisLeft().getAxisMaxValue(), 0f);
        assertEquals("> 4 €", text(a, R.id.max_scale));
        String[] days = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        // The last x label is the weekday of the range end, with Monday at index 0.
        assertEquals(days[range[1].getDayOfWeek().getValue() - 1], chart.getData().getXVals().get(20));
        StatsEntry last = entries(chart).get(20);
        assertTrue(last.getVal() > 0.3f && last.getVal() < 2f);

        tap(chart, last);
        assertEquals(View.VISIBLE, a.findViewById(R.id.marker_view).getVisibility());
        assertEquals(Math.round(last.getRealValue()) + " € saved", text(a, R.id.tvContent));
        // This saving stays in the lowest coin band.
        assertEquals(R.drawable.coin_5_marker, icon(a));
        Fragment help = help(a);
        assertTrue(help instanceof PopInWaterStatsFragment);
        close(help);

        // For water, row 1 opens the filter pop-in and row 0 switches to the WaterProduction
        // fragment.
        clickRow(a, 1);
        Fragment filter = popIn(((FragmentActivity) a).getSupportFragmentManager().getFragments());
        assertTrue(filter instanceof PopInFilter);
        close(filter);
        clickRow(a, 0);
        assertTrue(shownFragment(a) instanceof WaterProduction);
    }

    @Test
    public void airGranularityAsksDayAndWeekStatsOverTheirRangesAndIsKept() {
        Activity a = openStatistics("AIR", "DEE_FLY_CUBE");
        click(a, R.id.second_granularity);
        // settle counts every statistics request since logIn, so the totals grow with each step: 2
        // after opening, 5 after the second granularity, 8 after the third.
        settle(5);
        LocalDateTime[] range = lastRange("/DEE_FLY_CUBE/statistics/", "day");
        assertEquals(range[1].minusMonths(1), range[0]);
        click(a, R.id.third_granularity);
        settle(8);
        range = lastRange("/DEE_FLY_CUBE/statistics/", "week");
        assertEquals(range[1].minusMonths(6), range[0]);

        // Leaving through drawer row 0 keeps the chosen granularity in the preferences, and
        // reopening the statistics asks for week stats again.
        drawerRow(a, 0);
        assertEquals(R.id.granularity_third, SharedPrefUtils.getGranularityID(app()));
        drawerRow(a, 1);
        settle(10);
        List<String> requests = statisticsRequests();
        assertTrue(requests.get(requests.size() - 1).endsWith("/week") && requests.get(requests.size() - 2).endsWith("/week"));
    }

    @Test
    public void waterGranularityAsksWeekAndMonthStatsWithTheirScale() {
        Activity a = openStatistics("WATER", "TFLOW_HOUSE");
        LineChart chart = a.findViewById(R.id.chart);
        click(a, R.id.second_granularity);
        settle(5);
        LocalDateTime[] range = lastRange("/TFLOW_HOUSE/statistics/", "week");
        assertEquals(range[1].minusMonths(6), range[0]);
        // Week scale steps by 5 euros up to a ceiling of 20, and the month scale below steps by 10
        // up to 40; each ceiling is also the axis max.
        assertEquals(Arrays.asList("5 €", "10 €", "15 €", "> 20 €"), scale(a));
        assertEquals(20f, chart.getAxisLeft().getAxisMaxValue(), 0f);

        click(a, R.id.third_granularity);
        settle(8);
        range = lastRange("/TFLOW_HOUSE/statistics/", "month");
        assertEquals(range[1].minusYears(2), range[0]);
        assertEquals(Arrays.asList("10 €", "20 €", "30 €", "> 40 €"), scale(a));
        assertEquals(40f, chart.getAxisLeft().getAxisMaxValue(), 0f);
    }

    @Test
    public void waterSavingIsHeatPumpGainClampedToTheAxisWithCoinBands() {
        SharedPrefUtils.setGranularityID(app(), R.id.granularity_second);   // week: axis max 20
        Activity a = openStatistics("WATER", "TFLOW_HOUSE");
        WaterFragment f = (WaterFragment) shownFragment(a);
        // heat pump (PAC) gains 14, 16, 41, 43, 60, -2; ventilation and electric ones cancel out
        int[] pac = {0, 14, 30, 71, 114, 174, 172};
        List<Statistic> stats = new ArrayList<>();
        for (int i = 0; i < pac.length; i++) {
            stats.add(new WaterStatistic("WaterStatistic", "2026-03-0" + (i + 1) + "T00:00:00", 7 * i * i, pac[i], 50 - 3 * i));
        }
        // The second argument of success is passed as null.
        f.success(new ProductStatistic("m", "TFLOW_HOUSE", "WATER", "s", stats), null);

        LineChart chart = a.findViewById(R.id.chart);
        // Seven readings give six points, each labelled month/day from the later reading, without
        // leading zeros.
        assertEquals(Arrays.asList("3/2", "3/3", "3/4", "3/5", "3/6", "3/7"), chart.getData().getXVals());
        // Each expected saving equals the PAC gain times 0.36675: 14 gives 5.1345, 60 gives
        // 22.005, and -2 gives -0.7335.
        float[] saving = {5.1345f, 5.868f, 15.03675f, 15.77025f, 22.005f, -0.7335f};
        // Rounded savings 5 and 6, and 15 and 16, sit on either side of the coin_5/coin_10 and
        // coin_15/coin_15_plus edges.
        int[] coins = {R.drawable.coin_5_marker, R.drawable.coin_10_marker, R.drawable.coin_15_marker,
                R.drawable.coin_15_plus_marker, R.drawable.coin_15_plus_marker, R.drawable.coin_15_plus_marker};
        for (int i = 0; i < saving.length; i++) {
            StatsEntry e = entries(chart).get(i);
            assertEquals(saving[i], e.getRealValue(), 1e-3f);
            // getVal is the drawn value, clamped to the axis max of 20, while getRealValue keeps
            // the full saving the marker shows: 22.005 is drawn at 20 but labelled 22 €.
            assertEquals(Math.min(saving[i], 20f), e.getVal(), 1e-3f);
            tap(chart, e);
            assertEquals(Math.round(saving[i]) + " € saved", text(a, R.id.tvContent));
            assertEquals(coins[i], icon(a));
        }
    }

    @Test
    public void airMarkerAndHelpFollowTheQualityBands() {
        Activity a = openStatistics("AIR", "DEE_FLY_CUBE");
        AirFragment f = (AirFragment) shownFragment(a);
        // Values on both sides of 25, 50 and 75 show that each band includes its upper edge: 25 is
        // good, 26 and 50 average, 51 and 75 poor, 76 very poor.
        float[] pm25 = {25f, 26f, 50f, 51f, 75f, 76f};
        List<Statistic> stats = new ArrayList<>();
        for (int i = 0; i < pm25.length; i++) {
            // Building the hour as "0" plus i holds only while there are fewer than ten values.
            stats.add(new AirStatistic("AirStatistic", "2026-03-01T0" + i + ":00:00", pm25[i]));
        }
        f.success(new ProductStatistic("m", "DEE_FLY_CUBE", "AIR", "s", stats), null);

        LineChart chart = a.findViewById(R.id.chart);
        int[] bands = {0, 1, 1, 2, 2, 3};
        for (int i = 0; i < pm25.length; i++) {
            tap(chart, entries(chart).get(i));
            assertEquals(Math.round(pm25[i]) + " µg/m³", text(a, R.id.tvContent));
            assertEquals(CLOUDS[bands[i]], icon(a));
            Fragment help = help(a);
            assertTrue(info(help), info(help).startsWith(QUALITY[bands[i]] + " air quality."));
            close(help);
        }
    }

    @Test
    public void statisticsErrorsShowTheMappedMessageAndTheNoDataText() {
        // Two 500s, one for each of the two requests made on opening.
        api.failNext("/aldesoc/v1/users/me/products/TFLOW_HOUSE/statistics/", 500);
        api.failNext("/aldesoc/v1/users/me/products/TFLOW_HOUSE/statistics/", 500);
        // logIn rather than openStatistics, as openStatistics asserts that the chart got data.
        Activity a = logIn("WATER", "TFLOW_HOUSE");
        drawerRow(a, 1);
        waitUntil(() -> "Something went wrong. Please try again.".equals(toast()));
        settle(2);
        LineChart chart = a.findViewById(R.id.chart);
        assertTrue(chart.isEmpty());
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The chart is empty but stays visible, and its no-data text is painted by the chart
        // itself, so it is read from the drawn texts.
        assertTrue(drawnTexts(chart).contains("No water data for this period."));

        // Three status-0 failures, one per request of the granularity switch, give the
        // no-connection toast.
        for (int i = 0; i < 3; i++) api.failNext("/aldesoc/v1/users/me/products/TFLOW_HOUSE/statistics/", 0);
        click(a, R.id.second_granularity);
        waitUntil(() -> "No connection. Please check your network.".equals(toast()));
        settle(5);
        assertTrue(chart.isEmpty());
    }

    @Test
    public void waterListShowsEachTitleOnceWhenItsViewIsRecreated() {
        Activity a = openStatistics("WATER", "TFLOW_HOUSE");
        Fragment f = shownFragment(a);
        ((FragmentActivity) a).getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        ((FragmentActivity) a).getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        settle(4);
        ListView list = a.findViewById(R.id.list_view);
        assertEquals(a.getResources().getStringArray(R.array.water_consumption_list_titles).length, list.getCount());
    }

    @Test
    public void lateWaterAnswersAreNeitherDrawnAsAnotherGranularityNorAfterLeaving() throws InterruptedException {
        Activity a = openStatistics("WATER", "TFLOW_HOUSE");
        LineChart chart = a.findViewById(R.id.chart);
        // Copied, since the chart's own list could change under a later redraw.
        List<String> dayLabels = new ArrayList<>(chart.getData().getXVals());
        // the week answers are still queued when the user picks the month, whose requests fail
        // (a switch is reported three times: old, new, new granularity)
        assertTrue(a.findViewById(R.id.second_granularity).performClick());
        answered(5);
        for (int i = 0; i < 3; i++) api.failNext("/aldesoc/v1/users/me/products/TFLOW_HOUSE/statistics/", 500);
        click(a, R.id.third_granularity);
        settle(8);
        // Neither the late week answers nor the failed month ones replace the day chart's labels.
        assertEquals(dayLabels, chart.getData().getXVals());

        WaterFragment f = (WaterFragment) shownFragment(a);
        drawerRow(a, 0);
        // After leaving through drawer row 0, a late empty answer on the old fragment must not
        // throw.
        f.success(new ProductStatistic("m", "TFLOW_HOUSE", "WATER", "s", new ArrayList<>()), null);
    }

    // ---------------------------------------------------------------- helpers

    /** A user of the stand-in, logged in as the app leaves it (token, product), on the dashboard. */
    private static Activity logIn(String type, String reference) {
        requestsBefore = statisticsRequests().size();   // one stand-in per class
        return home(type, reference);
    }

    /** Logs in, opens the statistics (drawer row 1) and waits for the graph of the answers. */
    private static Activity openStatistics(String type, String reference) {
        Activity a = logIn(type, reference);
        drawerRow(a, 1);
        settle(2);
        assertTrue(((LineChart) a.findViewById(R.id.chart)).getData() != null);
        return a;
    }

    private static void drawerRow(Activity a, int row) {
        // Opens the drawer, then performItemClick with a null view runs the drawer list's item
        // listener for that position.
        click(a, R.id.menu_button);
        ListView drawer = a.findViewById(R.id.list_slidermenu);
        drawer.performItemClick(null, row, row);
        idle();
    }

    private static void clickRow(Activity a, int row) {
        ListView list = a.findViewById(R.id.list_view);
        // Unlike drawerRow, passes the row's real child view to the list's item listener.
        list.performItemClick(list.getChildAt(row), row, row);
        idle();
    }

    /**
     * Waits until the stand-in got this many statistics requests in this test and their answers
     * were handled (Retrofit names its threads "Retrofit-Idle" between requests).
     */
    private static void settle(int statisticsRequests) {
        // Both conditions must hold: enough requests since logIn, and no Retrofit thread still
        // busy under another name.
        waitUntil(() -> statisticsRequests().size() - requestsBefore >= statisticsRequests
                && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Retrofit-") && !t.getName().equals("Retrofit-Idle")));
        try {
            Thread.sleep(100);   // the answer is posted right after the thread is renamed
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Like settle, but leaves the answers queued on the main looper. */
    private static void answered(int statisticsRequests) throws InterruptedException {
        // Polls every 20 ms for at most 500 rounds, about 10 s; unlike settle it does not fail on
        // timeout and never idles the main looper.
        for (int i = 0; i < 500 && (statisticsRequests().size() - requestsBefore < statisticsRequests
                || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("Retrofit-")
                && !t.getName().equals("Retrofit-Idle"))); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);   // the answer is posted right after the thread is renamed
    }

    private static List<String> statisticsRequests() {
        List<String> out = new ArrayList<>();
        // Kept in the order api recorded them, so indexes line up with requestsBefore.
        for (String r : api.requests()) if (r.contains("/statistics/")) out.add(r);
        return out;
    }

    /** Start and end dates of the last statistics request of this granularity. */
    private static LocalDateTime[] lastRange(String path, String granularity) {
        String last = null;
        List<String> requests = statisticsRequests();
        // Looks only at requests since logIn and keeps the last one that matches.
        for (String r : requests.subList(requestsBefore, requests.size())) {
            if (r.contains(path) && r.endsWith("/" + granularity)) last = r;
        }
        assertTrue("no " + granularity + " request in " + api.requests(), last != null);
        // The path ends in /statistics/ followed by start, end and granularity; start and end are
        // parsed after dropping any Z.
        String[] parts = last.split("/statistics/")[1].split("/");
        return new LocalDateTime[]{LocalDateTime.parse(parts[0].replace("Z", ""), API),
                LocalDateTime.parse(parts[1].replace("Z", ""), API)};
    }

    private static List<StatsEntry> entries(LineChart chart) {
        List<StatsEntry> out = new ArrayList<>();
        // Reads only the first data set; every entry must be a StatsEntry, or the cast fails.
        for (Entry e : chart.getData().getDataSets().get(0).getYVals()) out.add((StatsEntry) e);
        return out;
    }

    private static void tap(LineChart chart, Entry e) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // not a double tap
        // Taps at the entry's screen position on the left axis: down, then up 50 ms later.
        PointF p = chart.getPosition(e, YAxis.AxisDependency.LEFT);
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // and the next layout
    }

    /** Taps the marker's help and returns the fragment its pop-in shows. */
    private static Fragment help(Activity a) {
        click(a, R.id.help_button);
        // The pop-in is looked for among the shown fragment's child fragments.
        return popIn(shownFragment(a).getChildFragmentManager().getFragments());
    }

    private static Fragment popIn(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            // Matched by simple class name; the pop-in's first child fragment is the content that
            // is returned.
            if (f != null && f.getClass().getSimpleName().equals("PopInWindow")) {
                return f.getChildFragmentManager().getFragments().get(0);
            }
        }
        throw new AssertionError("no pop-in in " + fragments);
    }

    private static void close(Fragment popInContent) {
        // The close button sits in the pop-in window's view, the content's parent.
        assertTrue(popInContent.getParentFragment().getView().findViewById(R.id.close_button).performClick());
        idle();
    }

    private static String info(Fragment airHelp) {
        return ((TextView) airHelp.getView().findViewById(R.id.info_value)).getText().toString();
    }

    private static int icon(Activity a) {
        // Resource id the icon's drawable was created from, read through Robolectric's shadow.
        return shadowOf(((ImageView) a.findViewById(R.id.icon_state)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> scale(Activity a) {
        return Arrays.asList(text(a, R.id.second_scale), text(a, R.id.third_scale), text(a, R.id.fourth_scale),
                text(a, R.id.max_scale));
    }

    private static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Records the string of every drawText call made while the view draws onto a bare Canvas,
        // so text the chart paints itself can be checked.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}
