/*
 * Checks the second part's side menu for the air, water and no-product homes: the user name shown,
 * the row count, the screen or page each row opens, and how the header colour changes with the
 * screen. Rows are clicked as a user would, through the list view with a freshly built row view,
 * and activities started by rows are read from Robolectric's record of started intents. A further
 * test opens the drawer by a touch on the menu word and drives the drawer's slide to its end by
 * advancing the main looper and scrolling.
 */
package cn.mitano.dalrivan.aldes.second_part;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

import java.time.Duration;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.second_part.common.Alerts;
import cn.mitano.dalrivan.aldes.second_part.common.Challenges;
import cn.mitano.dalrivan.aldes.second_part.common.ProfileFragment;
import cn.mitano.dalrivan.aldes.second_part.dashboard.air.DashboardAirFragment;
import cn.mitano.dalrivan.aldes.second_part.statistic.AirFragment;
import cn.mitano.dalrivan.aldes.second_part.statistic.WaterFragment;
import cn.mitano.dalrivan.aldes.second_part.water_production.WaterProduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu, and who is logged in. */
public class HomeMenuTest extends HomeTestCase {

    @Test
    public void menuShowsTheUserAndItsAirRowsOpenTheirScreens() {
        SecondPartActivity home = home("AIR", "DEE_FLY_CUBE");
        // With no name in the personal data, the user name line shows the complete-profile prompt.
        assertEquals(string(R.string.dashboard_complete_profile_line_2), text(home, R.id.user_name));

        // The name is set on the shared personal data before the menu opens, and the menu shows it
        // as first and last name.
        AldesApplication.getDataSaver().getPersonalData().setName("Ada");
        AldesApplication.getDataSaver().getPersonalData().setLastName("Lovelace");
        click(home, R.id.menu_button);
        assertEquals(string(R.string.drawer_footer_profile), text(home, R.id.profile_title));
        assertEquals("Ada Lovelace", text(home, R.id.menu_user_name));
        // One row per entry of the air menu array.
        assertEquals(app().getResources().getStringArray(R.array.air_menu_items).length, rows(home).getCount());

        // For air, rows 3, 4 and 6 open the profile, challenges and alerts, and row 0 returns to
        // the dashboard.
        assertTrue(row(home, 3) instanceof ProfileFragment);
        assertTrue(row(home, 4) instanceof Challenges);
        assertTrue(row(home, 6) instanceof Alerts);
        assertTrue(row(home, 0) instanceof DashboardAirFragment);
        // The dashboard joins the welcome text with the name, here as "Welcome Ada Lovelace".
        assertEquals("Welcome Ada Lovelace", text(home, R.id.welcome_text) + " " + text(home, R.id.user_name));
        // The header is the darker colour on the dashboard and turns white on the indoor-air
        // statistics, with the blue menu icon.
        assertEquals(app().getColor(R.color.background_darker), header(home));
        assertTrue(row(home, 1) instanceof AirFragment);
        assertEquals(string(R.string.second_part_title_indoor_air), text(home, R.id.title));
        assertEquals(app().getColor(R.color.white_background), header(home));
        assertEquals(R.drawable.ic_menu_blue, shadowOf(((ImageView) home.findViewById(R.id.menu_button))
                .getDrawable()).getCreatedFromResId());

        // Row 7 opens the good-state air filter page.
        row(home, 7);
        assertEquals(string(R.string.url_air_filter_good_state), opened(home));
        // Row 8 starts the first part again with the onboarding extra set to true.
        row(home, 8);
        Intent onboarding = started(home);
        assertEquals(FirstPartActivity.class.getName(), onboarding.getComponent().getClassName());
        assertTrue(onboarding.getBooleanExtra("com.dalrivan.aldes.utils.IS_ONBOARDING_EXTRA_KEY", false));
        // Row 9 opens the language screen.
        row(home, 9);
        assertEquals(SwichLangeActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void waterAndNoProductMenusOpenTheirOwnRows() {
        SecondPartActivity water = home("WATER", "TFLOW_HOUSE");
        // For water, row 2 opens water production and row 1 the water statistics, while row 7
        // opens the good-state water filter page.
        assertTrue(row(water, 2) instanceof WaterProduction);
        assertTrue(row(water, 1) instanceof WaterFragment);
        row(water, 7);
        assertEquals(string(R.string.url_water_filter_good_state), opened(water));

        SecondPartActivity none = home(null, null);
        // Without a product the menu has one row per no-product title, with challenges at 1,
        // alerts at 3 and the language screen at 5.
        assertEquals(app().getResources().getStringArray(R.array.nav_drawer_no_product_title).length, rows(none).getCount());
        assertTrue(row(none, 1) instanceof Challenges);
        assertTrue(row(none, 3) instanceof Alerts);
        row(none, 5);
        assertEquals(SwichLangeActivity.class.getName(), started(none).getComponent().getClassName());
    }

    @Test
    public void aTapOnTheMenuWordOpensTheDrawerOnTheBlueAndTheWhiteHeader() {
        SecondPartActivity home = home("AIR", "DEE_FLY_CUBE");
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        tapMenuWord(home);
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
        // A row click goes to the profile, and once the slide settles the drawer is closed; a
        // second tap opens it again.
        assertTrue(row(home, 3) instanceof ProfileFragment);
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        tapMenuWord(home);
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
    }

    /** Taps the middle of the word shown on the menu button, as a finger does. */
    private static void tapMenuWord(SecondPartActivity home) {
        // Finds the view showing the menu word and touches its centre in window coordinates, since
        // the events go through the activity.
        View word = menuWord(home, string(R.string.lay_menu));
        int[] at = new int[2];
        word.getLocationInWindow(at);
        // A word at (20, 40) in the window, 60 by 30, is touched at (50, 55).
        float x = at[0] + word.getWidth() / 2f, y = at[1] + word.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share one timestamp, so the pair is a tap.
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        settle((DrawerLayout) home.findViewById(R.id.drawer_layout));
    }

    /** Ends the drawer's slide, as the frames drawn during it and after it would. */
    private static void settle(DrawerLayout drawer) {
        // Advances the main looper's clock by a second so the timed work of the slide runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll steps the drawer toward its target; calling it again after idle applies
        // the last step and anything the previous one posted.
        drawer.computeScroll();
        idle();
        drawer.computeScroll();
    }

    /** Clicks a row of the drawer as the user does, returns the screen then shown. */
    private static Fragment row(SecondPartActivity home, int position) {
        // getView builds a new row view for the position, passed as the clicked view as a real
        // click would.
        rows(home).performItemClick(rows(home).getAdapter().getView(position, null, rows(home)), position, position);
        idle();
        return shownFragment(home);
    }

    private static ListView rows(SecondPartActivity home) {
        return (ListView) home.findViewById(R.id.list_slidermenu);
    }

    private static int header(SecondPartActivity home) {
        // The header background is read as a plain colour.
        return ((ColorDrawable) home.findViewById(R.id.header).getBackground()).getColor();
    }

    private static Intent started(SecondPartActivity home) {
        // Each call takes the next recorded started intent, so calls must follow the order in
        // which rows were clicked.
        return shadowOf(home).getNextStartedActivity();
    }

}
