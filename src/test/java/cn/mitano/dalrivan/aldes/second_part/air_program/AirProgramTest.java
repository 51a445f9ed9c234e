/*
 * Drives the weekly air program screen through the home drawer and checks three things: what
 * reaches the program table in the app database, which commands the test API records for the
 * product reference, and what the Programmer view shows. The tests cover the first-visit pop-in
 * (discover, no thanks, hidden choices for a demo product), multi-day editing, an upload that
 * fails and is retried, and a reset. Each save needs runServices before the upload happens, and
 * waitUntil before checking the result.
 */
package cn.mitano.dalrivan.aldes.second_part.air_program;

import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.second_part.dashboard.Dashboard;
import cn.mitano.dalrivan.aldes.second_part.database.AldesDatabase;
import cn.mitano.dalrivan.aldes.utils.air_program.Programmer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The weekly air program. */
public class AirProgramTest extends HomeTestCase {

    /**
     * Calendar numbers Sunday as 1 and Monday as 2, so adding 5 modulo 7 gives Monday 0 through
     * Sunday 6, the same order as the day digits in the codes; Monday gives (2+5)%7 = 0.
     */
    private static final int TODAY = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;

    @Test
    public void presetThenEditTwoDaysStoresAndSendsTheWeek() {
        logIn("air@example.com", "AIR", "DEE_FLY_CUBE");
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        drawer(home, 200);
        AirProgramView view = (AirProgramView) shownFragment(home);
        Programmer programmer = (Programmer) home.findViewById(R.id.programmer);

        // Discover fills the table with the preset, so each mode column must equal preset_mode and
        // the view must show its indexes.
        clickIn(onlyDialog(view), R.id.discover_button);
        String today = AirProgramFactory.getDayString(TODAY), next = AirProgramFactory.getDayString((TODAY + 1) % 7);
        assertArrayEquals(column(today, "preset_mode"), column(today, "mode"));
        assertArrayEquals(indexes(column(today, "preset_mode")), programmer.getProgram());

        // The first click on edit only opens a pop-in; its own edit button is what puts the
        // Programmer into edit mode.
        click(home, R.id.edit_button);
        clickIn(onlyDialog(view), R.id.edit_button);
        assertTrue(programmer.isEditing);
        // Selecting tomorrow adds it to today, because several days can be selected while editing.
        home.findViewById(R.id.day_selector).findViewById(DAY_IDS[(TODAY + 1) % 7]).performClick();
        // Buttons 1 and 24 are hours 0 and 23, which become GUESTS below.
        programmer.findViewById(R.id.button_1).performClick();
        programmer.findViewById(R.id.button_24).performClick();
        click(home, R.id.guests_mode);
        // A second click on edit saves; the upload runs in a service, so runServices comes before
        // waiting for editing to end.
        click(home, R.id.edit_button);
        runServices();
        waitUntil(() -> !programmer.isEditing);

        String[] expected = column(today, "preset_mode");
        expected[0] = expected[23] = "GUESTS";
        assertArrayEquals(expected, column(today, "mode"));
        // Tomorrow ends up with today's preset plus the two edits, so the shown 24 hours are
        // written to every selected day.
        assertArrayEquals(expected, column(next, "mode"));
        List<String> sent = api.commands("DEE_FLY_CUBE");
        assertEquals(1, sent.size());
        // The week goes out in a single command, which includes tomorrow's hour 23 in GUESTS: N,
        // then the day digit, then X.
        assertTrue(sent.get(0), sent.get(0).contains("\"N" + ((TODAY + 1) % 7) + "X\""));
        assertEquals(home.getString(R.string.air_program_info), ((TextView) home.findViewById(R.id.info)).getText().toString());
    }

    @Test
    public void presetPopInOpenWhenTheProcessWasKilledLeavesTheDashboard() {
        logIn("killed@example.com", "AIR", "DEE_FLY_CUBE");
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        drawer(home, 200);
        // restore recreates the activity from saved state; the drawer screen with its pop-in is
        // not brought back, and the dashboard is shown instead.
        assertTrue(shownFragment(restore(home)) instanceof Dashboard);
    }

    @Test
    public void noThanksKeepsTheWeekFailedUploadStaysInEditResetClearsIt() {
        logIn("reset@example.com", "AIR", "INSPIRAIR_HOME_S");
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        drawer(home, 200);
        AirProgramView view = (AirProgramView) shownFragment(home);
        String today = AirProgramFactory.getDayString(TODAY);

        // No thanks closes the pop-in without writing a preset, so the program stays all index 0.
        clickIn(onlyDialog(view), R.id.no_thanks_button);
        assertTrue(dialogs(view).isEmpty());
        drawer(home, 200);
        view = (AirProgramView) shownFragment(home);
        assertTrue("the pop-in shows once", dialogs(view).isEmpty());
        Programmer programmer = (Programmer) home.findViewById(R.id.programmer);
        assertArrayEquals(new int[24], programmer.getProgram());

        click(home, R.id.edit_button);
        clickIn(onlyDialog(view), R.id.edit_button);
        programmer.findViewById(R.id.button_8).performClick();
        click(home, R.id.daily_mode);
        // Only the next call to this product's commands path returns 500, so the retry below
        // succeeds.
        api.failNext("/aldesoc/v1/users/me/products/INSPIRAIR_HOME_S/commands", 500);
        click(home, R.id.edit_button);
        runServices();
        // The progress view hiding marks the end of the failed attempt, before the toast and edit
        // state are checked.
        waitUntil(() -> home.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        assertEquals(home.getString(R.string.onboarding_error_linking), toast());
        assertTrue("a failed upload stays in edit mode", programmer.isEditing);
        // The edit is already stored locally even though the upload failed; button 8 is hour index
        // 7.
        assertEquals("DAILY", column(today, "mode")[7]);

        click(home, R.id.edit_button);
        runServices();
        waitUntil(() -> !programmer.isEditing);
        click(home, R.id.edit_button);
        // Reset from the edit pop-in sends a second command and clears the table to NO_MODE.
        clickIn(onlyDialog(view), R.id.reset_button);
        runServices();
        waitUntil(() -> api.commands("INSPIRAIR_HOME_S").size() == 2);
        String[] none = new String[24];
        Arrays.fill(none, "NO_MODE");
        assertArrayEquals(none, column(today, "mode"));
        // Each match of hour, day, Z is one empty slot; splitting on them gives one piece more
        // than the number of matches, and 168 is 7 days × 24 hours.
        assertEquals(168, api.commands("INSPIRAIR_HOME_S").get(1).split("[0-9A-N][0-6]Z").length - 1);
        assertFalse(programmer.isEditing);
        // Robolectric doesn't pass a change of program/ on to observers of program/<day> (Android
        // does), so the day is tapped again to reload it.
        home.findViewById(DAY_IDS[TODAY]).performClick();
        waitUntil(() -> Arrays.equals(new int[24], programmer.getProgram()));
    }

    @Test
    public void demoAirShowsThePresetAndCannotBeEdited() {
        logIn("demo@example.com", "AIR", "DEMO_AIR");
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        drawer(home, 200);
        AirProgramView view = (AirProgramView) shownFragment(home);
        String today = AirProgramFactory.getDayString(TODAY);

        // For the demo product the pop-in hides no thanks, leaving only the preset.
        assertEquals(View.GONE, onlyDialog(view).getDialog().findViewById(R.id.no_thanks_button).getVisibility());
        assertArrayEquals(column(today, "preset_mode"), column(today, "mode"));
        Programmer programmer = (Programmer) home.findViewById(R.id.programmer);
        // The view loads asynchronously, so the test waits for it to show the preset's indexes.
        waitUntil(() -> Arrays.equals(indexes(column(today, "preset_mode")), programmer.getProgram()));
        assertFalse(home.findViewById(R.id.edit_button).isEnabled());
        assertEquals(home.getString(R.string.air_program_info_demo), ((TextView) home.findViewById(R.id.info)).getText().toString());
    }

    /**
     * Listed in day-index order, Monday 0 to Sunday 6, so DAY_IDS[TODAY] is today's button.
     */
    private static final int[] DAY_IDS = {R.id.monday_button, R.id.tuesday_button, R.id.wednesday_button,
            R.id.thursday_button, R.id.friday_button, R.id.saturday_button, R.id.sunday_button};

    /** The pop-ins the screen shows (the support FragmentManager keeps null slots). */
    private static List<Fragment> dialogs(Fragment parent) {
        List<Fragment> shown = new ArrayList<>();
        // getFragments can return null and can hold removed entries, which the next line filters
        // out.
        if (parent.getChildFragmentManager().getFragments() != null) shown.addAll(parent.getChildFragmentManager().getFragments());
        shown.removeIf(f -> f == null || !f.isAdded());
        return shown;
    }

    private static DialogFragment onlyDialog(Fragment parent) {
        List<Fragment> shown = dialogs(parent);
        // Exactly one pop-in must be showing; a second one stacked on top would fail here.
        assertEquals(1, shown.size());
        return (DialogFragment) shown.get(0);
    }

    private static void clickIn(DialogFragment dialog, int id) {
        assertTrue(dialog.getDialog().findViewById(id).performClick());
        idle();
    }

    /**
     * Reads one column for a day, indexed by hour 0 to 23; an hour with no row stays null. Only
     * fixed column names are passed in.
     */
    private static String[] column(String day, String column) {
        String[] out = new String[24];
        try (AldesDatabase helper = new AldesDatabase(app());
             Cursor c = helper.getReadableDatabase().rawQuery("select hour, " + column + " from program where day = ?", new String[]{day})) {
            while (c.moveToNext()) out[c.getInt(0)] = c.getString(1);
        }
        return out;
    }

    /**
     * Converts mode names into the indexes Programmer.getProgram reports, so table contents can be
     * compared with the view.
     */
    private static int[] indexes(String[] modes) {
        int[] out = new int[modes.length];
        for (int i = 0; i < modes.length; i++) out[i] = AirProgramFactory.getModeIndex(modes[i]);
        return out;
    }
}
