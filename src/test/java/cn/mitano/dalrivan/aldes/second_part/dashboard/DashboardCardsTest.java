/*
 * Drives the air and water dashboard cards by inserting newer product rows through the content
 * provider, then checks how the shown texts, images and visibilities follow each reading. Each
 * test opens the home screen, lets fetch run, and then stores one row per table entry. The tests
 * poll with eventually because the dashboard may redraw only some time after the insert. The
 * shared timestamp counter gives every stored row a later time than the one before.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.content.ContentValues;
import android.view.View;

import org.junit.Test;

import java.util.function.Supplier;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

import static org.junit.Assert.assertEquals;

/** The rules of the dashboard cards, on later readings stored in the product table. */
public class DashboardCardsTest extends HomeTestCase {

    /**
     * Seconds since the epoch, starting one hour ahead of the clock and growing by one per store,
     * so successive inserts carry strictly increasing timestamps.
     */
    private static long timestamp = System.currentTimeMillis() / 1000 + 3600;

    @Test
    public void airMoodTrendAndVocFollowPm25AndVoc() {
        SecondPartActivity home = home("AIR", "DEE_FLY_CUBE");
        fetch();
        // The rows sit on the edges of the rules these expectations encode: a pm2.5 above the
        // previous value reads as air quality decreasing, an equal or lower one as increasing; VOC
        // 1, 2 and 3 give the green, yellow and red icon; and a VOC of 2 or 3 lowers the mood even
        // at pm2.5 12 or 11.
        Object[][] readings = {   // pm2.5 current, previous, voc, mood, trend, voc icon
                {25, 25, 1, R.string.dashboard_air_state_enjoy, R.string.dashboard_air_quality_increasing, R.drawable.air_quality_green},
                {26, 20, 1, R.string.dashboard_air_state_quite_good, R.string.dashboard_air_quality_decreasing, R.drawable.air_quality_green},
                {51, 60, 1, R.string.dashboard_air_state_need_air, R.string.dashboard_air_quality_increasing, R.drawable.air_quality_green},
                {60, 60, 3, R.string.dashboard_air_state_bad, R.string.dashboard_air_quality_increasing, R.drawable.air_quality_red},
                {12, 10, 2, R.string.dashboard_air_state_need_air, R.string.dashboard_air_quality_decreasing, R.drawable.air_quality_yellow},
                {11, 10, 3, R.string.dashboard_air_state_bad, R.string.dashboard_air_quality_decreasing, R.drawable.air_quality_red},
                {101, 101, 1, R.string.dashboard_air_state_bad, R.string.dashboard_air_quality_increasing, R.drawable.air_quality_green}};
        for (Object[] r : readings) {
            // Stores pm2.5 current and previous and the VOC level as a newer air row.
            store("air", "air_pm25_vmc_cur", r[0], "air_pm25_vmc_prev", r[1], "air_voc_vmc", r[2]);
            // Waiting for this row's ppm value first makes sure the new row has reached the card
            // before the mood and the trend are read.
            eventually(String.valueOf(r[0]), () -> text(home, R.id.ppm_value));
            eventually(string((Integer) r[3]), () -> text(home, R.id.mood_text));
            eventually(string((Integer) r[4]), () -> text(home, R.id.progress_text));
            // The icon is compared once, after this row's texts have shown.
            assertEquals(r[5], image(home, R.id.voc));
        }

        // A zero reading is expected to hide the pager and show the missing-sensor view instead of
        // the cards.
        store("air", "air_pm25_vmc_cur", 0, "air_voc_vmc", 0);
        eventually("0", () -> text(home, R.id.ppm_value));
        // Maps the visibility to a string so that eventually can poll it like a text.
        eventually("visible", () -> home.findViewById(R.id.missing_sensor).getVisibility() == View.VISIBLE ? "visible" : "gone");
        assertEquals(View.GONE, home.findViewById(R.id.view_pager).getVisibility());
    }

    @Test
    public void waterDropAndSavingsFollowTheCounters() {
        SecondPartActivity home = home("WATER", "TFLOW_HOUSE");
        fetch();
        // Going by these rows, shower state 0, 1 and 3 fill the drop 0%, 33% and 100%, each with
        // its own drop image, and the lightning shows only when the power level is above 0.
        Object[][] readings = {   // shower state, power, ventilation, heat pump, electric, drop, image, percent, euros
                {0, 0, 0, 0, 0, "0%", R.drawable.big_drop, "0%", "0 €"},
                {1, 2, 0, 10, 0, "33%", R.drawable.big_drop_33, "28%", "4 €"},
                {3, 0, 5, 5, 10, "100%", R.drawable.big_drop_100, "61%", "2 €"}};
        for (Object[] r : readings) {
            store("water", "water_showr_state", r[0], "water_level_pwr", r[1], "water_conso_tot_venti_cur", r[2],
                    "water_water_conso_tot_pac_cur", r[3], "water_conso_tot_elec_cur", r[4]);
            eventually((String) r[5], () -> text(home, R.id.drop_filling));
            assertEquals(r[6], image(home, R.id.big_drop));
            // Power 0 makes the lightning INVISIBLE, not GONE, so the layout keeps its place.
            assertEquals((Integer) r[1] > 0 ? View.VISIBLE : View.INVISIBLE, home.findViewById(R.id.lightning).getVisibility());
            eventually((String) r[7], () -> text(home, R.id.percentage_value));
            eventually((String) r[8], () -> text(home, R.id.euros_saving));
        }
    }

    /** A newer reading of a product type, as UpdateProductService stores it. */
    private static void store(String type, Object... columns) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        // Post-increment, so each call uses a new timestamp and the next call a later one.
        values.put("timestamp", timestamp++);
        // Columns alternate name and value; every value is cast to Integer, so it must be boxed as
        // one.
        for (int i = 0; i < columns.length; i += 2) values.put((String) columns[i], (Integer) columns[i + 1]);
        // Inserted through the type-narrowed URI of the product table.
        app().getContentResolver().insert(AldesContract.ProductTable.buildUriWithProductType(type), values);
    }

    /**
     * Polls through waitUntil; if that times out with an AssertionError, the final assertEquals
     * reports the expected text next to what is shown, instead of a bare timeout.
     */
    private static void eventually(String expected, Supplier<String> shown) {
        try {
            waitUntil(() -> expected.equals(shown.get()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, shown.get());
        }
    }
}
