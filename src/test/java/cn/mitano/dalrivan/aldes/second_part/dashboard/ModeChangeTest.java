/*
 * Checks the mode buttons of the dashboards: a click sends a changeMode command to the product's
 * commands endpoint and the selected mode is kept in SharedPrefUtils. A refused command puts the
 * old checked state back and shows a toast. The mode the device reports checks the matching
 * button. Without a network no command is sent. Each test first lets the dashboard fetch before
 * any button is pressed.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.utils.DashboardButton;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The operating mode buttons of the dashboards. */
public class ModeChangeTest extends HomeTestCase {

    /**
     * Commands path of the DEE_FLY_CUBE reference, used with failNext.
     */
    private static final String COMMANDS = "/aldesoc/v1/users/me/products/DEE_FLY_CUBE/commands";

    @Test
    public void aButtonSendsItsModeAndARefusedOneIsUndone() {
        SecondPartActivity home = home("AIR", "DEE_FLY_CUBE");
        fetch();
        shown(home, R.id.ppm_value);

        click(home, R.id.guest);
        // The guest button sends mode letter X, and the stored selected mode becomes 4.
        assertEquals("{\"method\":\"changeMode\",\"params\":[\"X\"]}", sent("DEE_FLY_CUBE", 1).get(0));
        waitUntil(() -> SharedPrefUtils.getSelectedMode(app()) == 4);

        // With the next command refused with 400, the kitchen click must roll back: guest stays
        // checked, kitchen unchecked, the stored mode stays 4, and the mode-change error toast
        // shows.
        api.failNext(COMMANDS, 400);
        click(home, R.id.kitchen);
        waitUntil(() -> string(R.string.dashboard_error_mode_change).equals(toast()));
        assertTrue(button(home, R.id.guest).isChecked());
        assertFalse(button(home, R.id.kitchen).isChecked());
        assertEquals(4, SharedPrefUtils.getSelectedMode(app()));
    }

    @Test
    public void modeLettersComeFromTheDeviceAndGoToIt() {
        // The device reporting V checks daily and leaves prog unchecked.
        api.pin("INSPIRAIR_HOME_S", "AIR_CURRENT_MODE", "\"V\"");
        SecondPartActivity air = home("AIR", "INSPIRAIR_HOME_S");
        fetch();
        waitUntil(() -> button(air, R.id.daily).isChecked());
        assertFalse(button(air, R.id.prog).isChecked());

        // The water device reporting X checks guest and stores mode 4, the same letter and number
        // as the first test.
        api.pin("TFLOW_APARTMENT", "WATER_CURRENT_MODE", "\"X\"");
        SecondPartActivity water = home("WATER", "TFLOW_APARTMENT");
        fetch();
        waitUntil(() -> button(water, R.id.guest).isChecked());
        assertEquals(4, SharedPrefUtils.getSelectedMode(app()));
        click(water, R.id.boost);
        // Waiting for the boost command before clicking auto keeps the two commands in click
        // order: boost sends Y and auto sends Z, after which the stored mode is 0.
        sent("TFLOW_APARTMENT", 1);
        click(water, R.id.auto);
        assertEquals("[{\"method\":\"changeMode\",\"params\":[\"Y\"]}, {\"method\":\"changeMode\",\"params\":[\"Z\"]}]",
                sent("TFLOW_APARTMENT", 2).toString());
        waitUntil(() -> SharedPrefUtils.getSelectedMode(app()) == 0);
    }

    @Test
    public void withoutNetworkTheButtonsSendNothingAndSaySo() {
        SecondPartActivity home = home("AIR", "DEE_FLY_CUBE");
        fetch();
        shown(home, R.id.ppm_value);

        // Clearing the active network and broadcasting the change makes the air dashboard show its
        // connection toast.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(string(R.string.dashboard_air_error_connection), toast());

        // Neither click sends a command: kitchen stays unchecked, and holidays answers with the
        // program's connection toast.
        click(home, R.id.kitchen);
        assertFalse(button(home, R.id.kitchen).isChecked());
        click(home, R.id.holidays);
        assertEquals(string(R.string.air_program_error_connection), toast());
        assertTrue(api.commands("DEE_FLY_CUBE").isEmpty());
    }

    static DashboardButton button(SecondPartActivity home, int id) {
        // findViewById gives null for an id that is absent, and a view of another type fails the
        // cast.
        return (DashboardButton) home.findViewById(id);
    }
}
