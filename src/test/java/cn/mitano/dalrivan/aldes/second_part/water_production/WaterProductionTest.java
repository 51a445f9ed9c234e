/*
 * Drives the hot-water production screen through the drawer and synthetic swipes. It checks that a
 * level picked by swiping is sent as a changeTemperatureReference command once the screen is left
 * and services run, and that the level is stored and shown again on return. It also checks that a
 * failed upload keeps the stored level, and that the demo product ignores swipes and sends
 * nothing. The swipe helpers feed raw touch events to the swipe area, so the fragment's own touch
 * handling moves the pager.
 */
package cn.mitano.dalrivan.aldes.second_part.water_production;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import static org.junit.Assert.assertEquals;

/** The hot-water production level. */
public class WaterProductionTest extends HomeTestCase {

    @Test
    public void swipedLevelIsSentWhenLeavingAndShownAgain() {
        logIn("water@example.com", "WATER", "TFLOW_HOUSE");
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        // Drawer item 201 opens the WaterProduction fragment, as the cast below requires.
        // Switching to item 0 and running services is when the chosen level is uploaded.
        drawer(home, 201);
        WaterProduction screen = (WaterProduction) shownFragment(home);
        assertEquals("5-6", screen.mDropInformation.getText().toString());
        assertEquals(home.getString(R.string.water_production_info, 5, 6), screen.mInformationView.getText().toString());

        swipeLeft(screen.mSwipeArea);
        swipeLeft(screen.mSwipeArea);
        // Two left swipes move the pager from item 2, which shows 5-6, to item 4. Item 4 shows 7-8
        // and sends 70.0.
        assertEquals(4, screen.mViewPager.getCurrentItem());
        assertEquals("7-8", screen.mDropInformation.getText().toString());
        drawer(home, 0);
        runServices();

        assertEquals("[{\"method\":\"changeTemperatureReference\",\"params\":[70.0]}]", api.commands("TFLOW_HOUSE").toString());
        assertEquals(4, SharedPrefUtils.getProductionSelection(app()));
        drawer(home, 201);
        screen = (WaterProduction) shownFragment(home);
        assertEquals(4, screen.mViewPager.getCurrentItem());
        // The recreated fragment restores both the pager position and the selected mark on item 4.
        assertEquals(View.VISIBLE, ((WaterProductionItem) screen.mAdapter.getItem(4)).mSelectedImageView.getVisibility());
    }

    @Test
    public void failedUploadKeepsTheStoredLevelAndEachLevelSendsItsTemperature() {
        logIn("levels@example.com", "WATER", "TFLOW_APARTMENT");
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        drawer(home, 201);
        swipeRight(((WaterProduction) shownFragment(home)).mSwipeArea);
        // Only the next command upload fails, with HTTP 500. The right swipe's level is therefore
        // not kept, and the stored selection stays 2, the item showing 5-6.
        api.failNext("/aldesoc/v1/users/me/products/TFLOW_APARTMENT/commands", 500);
        drawer(home, 0);
        runServices();
        assertEquals(home.getString(R.string.error_default), toast());
        assertEquals(2, SharedPrefUtils.getProductionSelection(app()));

        drawer(home, 201);
        WaterProduction screen = (WaterProduction) shownFragment(home);
        assertEquals("5-6", screen.mDropInformation.getText().toString());
        swipeRight(screen.mSwipeArea);
        swipeRight(screen.mSwipeArea);
        // Two right swipes from item 2 reach item 0. It shows 2-3, sends 50.0 and is stored as 0.
        assertEquals("2-3", screen.mDropInformation.getText().toString());
        drawer(home, 0);
        runServices();
        assertEquals("[{\"method\":\"changeTemperatureReference\",\"params\":[50.0]}]", api.commands("TFLOW_APARTMENT").toString());
        assertEquals(0, SharedPrefUtils.getProductionSelection(app()));
    }

    @Test
    public void demoWaterIsLocked() {
        logIn("demowater@example.com", "WATER", "DEMO_WATER");
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        drawer(home, 201);
        WaterProduction screen = (WaterProduction) shownFragment(home);
        // On the demo product the swipe leaves the level at 5-6, and leaving the screen queues no
        // command.
        swipeLeft(screen.mSwipeArea);
        assertEquals("5-6", screen.mDropInformation.getText().toString());
        drawer(home, 0);
        runServices();
        assertEquals(0, api.commands("DEMO_WATER").size());
    }

    /** A finger dragged from the right to the left edge of the view. */
    static void swipeLeft(View view) {
        swipe(view, 0.9f, 0.1f);
    }

    static void swipeRight(View view) {
        swipe(view, 0.1f, 0.9f);
    }

    /**
     * Sends a down, ten moves 20 ms apart along the vertical middle, then an up at 220 ms, then
     * idles so the page change settles. For a 100px wide view, swipeLeft starts at x 90, moves
     * through 82, 74 and on, and ends at 10.
     */
    private static void swipe(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f, from = view.getWidth() * fromX, to = view.getWidth() * toX;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, to, y, 0));
        idle();
    }
}
