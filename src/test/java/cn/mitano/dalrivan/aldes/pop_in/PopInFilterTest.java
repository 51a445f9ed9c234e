/*
 * Checks the filter row of the dashboard list: its title and icon once counter values arrive, the
 * pop-in a row click opens and the URLs its buttons open. Rows are read as the adapter's item
 * views, and because fetched data lands asynchronously, state is awaited with waitUntil before
 * asserting.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.content.ContentValues;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.second_part.dashboard.DashboardListItem;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The filter state of the dashboard list, its pop-in and its pages. */
public class PopInFilterTest extends HomeTestCase {

    @Test
    public void wornAirFilterRowOpensThePopInToOrderOne() {
        // With the air filter counter pinned at 85 the row reads not OK and shows the full-filter
        // icon.
        api.pin("DEE_FLY_CUBE", "AIR_FF_CPT", "85");
        SecondPartActivity home = home("AIR", "DEE_FLY_CUBE");
        fetch();
        waitUntil(() -> title(home, 0).equals(string(R.string.graph_list_filter_not_ok)));
        assertEquals(R.drawable.ic_filter_full, icon(home, 0));

        row(home, 0);
        PopInFilter popIn = (PopInFilter) popIn(home);
        assertEquals(string(R.string.filter_pop_in_info_air),
                ((TextView) popIn.getView().findViewById(R.id.information)).getText().toString());
        click(popIn, R.id.order_button);
        // The order button opens the bad-state air filter page; discover opens the landing page.
        assertEquals(string(R.string.url_air_filter_bad_state), opened(home));
        click(popIn, R.id.discover_button);
        assertEquals(string(R.string.url_landing_page), opened(home));
        // The pop-in is still shown after the activity is restored.
        assertTrue(popIn((SecondPartActivity) restore(home)) instanceof PopInFilter);
    }

    @Test
    public void waterFilterIconFollowsTheWearAndDemoAirRowOpensTheLandingPage() {
        api.pin("TFLOW_HOUSE", "WATER_FF_CPT", "50");
        SecondPartActivity water = home("WATER", "TFLOW_HOUSE");
        fetch();
        // At a counter of 50 the water row shows the high icon.
        waitUntil(() -> icon(water, 1) == R.drawable.ic_filter_hight);
        ContentValues later = new ContentValues();
        later.put("type", "water");
        // The timestamp is in seconds and set 60 s ahead, so this inserted row with counter 29 is
        // the newest reading.
        later.put("timestamp", System.currentTimeMillis() / 1000 + 60);
        later.put("water_ff_cpt", 29);
        app().getContentResolver().insert(AldesContract.ProductTable.buildUriWithProductType("water"), later);
        // The row follows the content provider: at 29 the icon switches to low and the title to
        // OK, and order then opens the good-state water page.
        waitUntil(() -> icon(water, 1) == R.drawable.ic_filter_low);
        assertEquals(string(R.string.graph_list_filter_ok), title(water, 1));
        row(water, 1);
        click(popIn(water), R.id.order_button);
        assertEquals(string(R.string.url_water_filter_good_state), opened(water));

        SecondPartActivity demo = home("AIR", "DEMO_AIR");
        // The demo air row opens the landing page directly.
        row(demo, 0);
        assertEquals(string(R.string.url_landing_page), opened(demo));
    }

    private static DashboardListItem item(SecondPartActivity home, int position) {
        // The adapter's items are the row views themselves, so title and icon are read from them.
        return (DashboardListItem) ((ListView) home.findViewById(R.id.list_view)).getAdapter().getItem(position);
    }

    private static String title(SecondPartActivity home, int position) {
        return ((TextView) item(home, position).findViewById(R.id.title)).getText().toString();
    }

    private static int icon(SecondPartActivity home, int position) {
        return shadowOf(((ImageView) item(home, position).findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks with the item view, its position and id, then idles so the pop-in can show.
     */
    private static void row(SecondPartActivity home, int position) {
        ((ListView) home.findViewById(R.id.list_view)).performItemClick(item(home, position), position, position);
        idle();
    }
}
