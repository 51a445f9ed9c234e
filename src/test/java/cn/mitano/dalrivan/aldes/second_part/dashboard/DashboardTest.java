/*
 * Exercises the whole fetch path: readings are pinned on the api object per product reference, the
 * home screen fetches them, and the tests check both the dashboard views and the rows written to
 * the product or no_product table. Further tests cover a failed fetch with a retry and a recovery
 * on a connectivity broadcast, and a 401 that sends the user back to the first activity.
 * pinWaterErrors and waterErrors go together: one pins three error values, the other reads them
 * back from a table as one space-joined string.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;

import java.time.Duration;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboards show what UpdateProductService fetched from the stand-in and stored. */
public class DashboardTest extends HomeTestCase {

    /**
     * Products path passed to api.failNext together with a status code.
     */
    private static final String PRODUCTS = "/aldesoc/v1/users/me/products/";

    @Test
    public void airDashboardShowsTheFetchedReadings() {
        api.pin("INSPIRAIR_HOME_S", "AIR_PM25_VMC", "{\"current\": 40, \"previous\": 20}");
        api.pin("INSPIRAIR_HOME_S", "AIR_VOC_VMC", "2");
        SecondPartActivity home = home("AIR", "INSPIRAIR_HOME_S");
        fetch();

        // 40 above the previous 20 gives the decreasing trend and VOC 2 the yellow icon, as in the
        // rules of DashboardCardsTest.
        assertEquals(string(R.string.dashboard_air_state_need_air), shown(home, R.id.mood_text));
        assertEquals("40", shown(home, R.id.ppm_value));
        assertEquals(string(R.string.dashboard_air_quality_decreasing), shown(home, R.id.progress_text));
        assertEquals(R.drawable.air_quality_yellow, image(home, R.id.voc));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.info_title).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_pager).getVisibility());
        // The pinned object is split: its previous value lands in its own column of the stored
        // row, whose type is the lower-case air.
        try (Cursor row = app().getContentResolver().query(AldesContract.ProductTable.buildUri(),
                new String[]{"type", "air_pm25_vmc_prev"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("air 20", row.getString(0) + " " + row.getInt(1));
        }

        // The hourly refresh of the program row keeps running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        // After three simulated hours of main looper work the value is still the fetched 40, so
        // the repeated refreshes neither clear it nor change it.
        assertEquals("40", text(home, R.id.ppm_value));
    }

    @Test
    public void waterDashboardShowsTheFetchedReadings() {
        api.pin("TFLOW_HOUSE", "WATER_SHOWR_STATE", "2");
        api.pin("TFLOW_HOUSE", "WATER_LEVEL_PWR", "1");
        api.pin("TFLOW_HOUSE", "WATER_CONSO_TOT_VENTI", "{\"current\": 10, \"previous\": 9}");
        api.pin("TFLOW_HOUSE", "WATER_CONSO_TOT_PAC", "{\"current\": 4, \"previous\": 3}");
        api.pin("TFLOW_HOUSE", "WATER_CONSO_TOT_ELEC", "{\"current\": 6, \"previous\": 5}");
        pinWaterErrors("TFLOW_HOUSE");
        SecondPartActivity home = home("WATER", "TFLOW_HOUSE");
        fetch();

        // Shower state 2 gives the 66% drop and its image, and power level 1 shows the lightning.
        assertEquals("66%", shown(home, R.id.drop_filling));
        assertEquals(R.drawable.big_drop_66, image(home, R.id.big_drop));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lightning).getVisibility());
        assertEquals("66%", shown(home, R.id.percentage_value));
        assertEquals("2 €", shown(home, R.id.euros_saving));
        // Both pinned booleans are stored as 1, and the pinned JSON string comes back as the text
        // 7.
        assertEquals("1 1 7", waterErrors(AldesContract.ProductTable.buildUri()));
    }

    @Test
    public void demoDashboardsStoreAndShowTheDemoReadings() {
        // Nothing is pinned for the demo references, so only the shape of the shown values is
        // checked.
        SecondPartActivity air = home("AIR", "DEMO_AIR");
        fetch();
        assertTrue(shown(air, R.id.ppm_value).matches("\\d+"));
        // Error values are pinned even for the demo water reference, and the last assertion
        // expects them in the no_product water row.
        pinWaterErrors("DEMO_WATER");
        SecondPartActivity water = home("WATER", "DEMO_WATER");
        fetch();
        assertTrue(shown(water, R.id.euros_saving).endsWith("€"));

        assertTrue(count(AldesContract.NoProductTable.buildUriWithProductType("air")) > 0);
        assertTrue(count(AldesContract.NoProductTable.buildUriWithProductType("water")) > 0);
        // Demo readings go only to the no_product table; the product table stays empty.
        assertEquals(0, count(AldesContract.ProductTable.buildUri()));
        assertEquals("1 1 7", waterErrors(AldesContract.NoProductTable.buildUriWithProductType("water")));
    }

    @Test
    public void failedFetchOffersARetryAndRecoversWhenTheNetworkIsBack() {
        // A 500 on the products call leaves the dashboard with the retry button and the retry
        // message instead of the pager.
        api.failNext(PRODUCTS, 500);
        SecondPartActivity home = home("AIR", "DEE_FLY_CUBE");
        fetch();
        assertEquals(View.VISIBLE, home.findViewById(R.id.retry_btn).getVisibility());
        assertEquals(string(R.string.dashboard_error_retry_message), text(home, R.id.info_title));

        // With status 0 on the next call, the retry sends one more request, counted below, but
        // fails again, so the button stays.
        api.failNext(PRODUCTS, 0);
        int asked = api.requests().size();
        click(home, R.id.retry_btn);
        fetch();
        assertEquals(asked + 1, api.requests().size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.retry_btn).getVisibility());

        // A connectivity broadcast starts a fetch that succeeds: the pager shows, the retry button
        // is GONE, and ppm holds digits.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        fetch();
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_pager).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.retry_btn).getVisibility());
        assertTrue(shown(home, R.id.ppm_value).matches("\\d+"));
    }

    @Test
    public void rejectedTokenSendsTheUserBackToTheStart() {
        home("AIR", "DEE_FLY_CUBE");
        fetch();
        assertTrue(count(AldesContract.ProductTable.buildUri()) > 0);   // one row per product update the dashboard asked for

        // A 401 on the relaunched activity's products call finishes it, starts FirstPartActivity,
        // clears the access token and empties the product table.
        api.failNext(PRODUCTS, 401);
        Activity again = launch(SecondPartActivity.class);
        fetch();
        assertTrue(again.isFinishing());
        assertEquals(FirstPartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(AldesApplication.getDataSaver().getTokenData().getAccessToken());
        assertEquals(0, count(AldesContract.ProductTable.buildUri()));
    }

    /** Screen error, compressor timeout and pressure sensor error, each in its own column. */
    private static void pinWaterErrors(String reference) {
        api.pin(reference, "WATER_SCREEN_ERROR", "true");
        api.pin(reference, "WATER_TIMEOUT_COMP", "true");
        // Pinned as a quoted JSON string, unlike the two booleans above it.
        api.pin(reference, "WATER_ERR_CAPT_P", "\"7\"");
    }

    private static String waterErrors(Uri uri) {
        try (Cursor row = app().getContentResolver().query(uri,
                new String[]{"water_screen_error", "water_timeout_comp", "water_err_capt_p"}, null, null, null)) {
            // Only the first row is read, and an empty table fails here on the assertion rather
            // than later on a cursor error.
            assertTrue(row.moveToFirst());
            return row.getInt(0) + " " + row.getInt(1) + " " + row.getString(2);
        }
    }

    static int count(Uri uri) {
        // Counts every row behind the URI, with no projection and no selection; try-with-resources
        // closes the cursor.
        try (Cursor cursor = app().getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
