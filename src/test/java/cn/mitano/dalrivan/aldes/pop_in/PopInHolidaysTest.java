/*
 * Drives holiday mode from the water dashboard: dates are picked through the library's date and
 * time dialogs, saved to shared preferences and sent to the product as a changeMode message, and
 * clearing zeroes both and sends epoch dates. The test runs in a fixed zone away from UTC, which
 * is reset after every test.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.app.DialogFragment;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.utils.CalendarHelper;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Holiday mode, from the water dashboard's holidays button. */
public class PopInHolidaysTest extends HomeTestCase {

    @After
    public void defaultTimeZone() {
        // A null argument restores the JVM's initial default zone, so later tests do not run in
        // Shanghai time.
        TimeZone.setDefault(null);
    }

    @Test
    public void holidaysAreSavedSentAndDeleted() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));   // the API reads its dates as UTC
        SecondPartActivity home = home("WATER", "TFLOW_HOUSE");
        fetch();
        click(home, R.id.holidays);
        PopInHolidaysFragment popIn = (PopInHolidaysFragment) popIn(home);

        pick(home, popIn, R.id.from_button, 5);
        click(popIn, R.id.right_button);
        // With only the start chosen, confirming is refused with the wrong-interval toast.
        assertEquals(string(R.string.holidays_pop_in_error_wrong_interval), toast());
        pick(home, popIn, R.id.to_button, 8);
        // The shown end text is kept to check that reopening the pop-in shows the saved dates.
        String shownTo = text(popIn, R.id.to_button);
        click(popIn, R.id.right_button);
        // A valid interval closes the pop-in.
        assertNull(popIn(home));

        long from = SharedPrefUtils.getHolidaysModeFromDate(app());
        long to = SharedPrefUtils.getHolidaysModeToDate(app());
        // Only the day of year is compared, because the time of day is whatever the time dialog
        // kept.
        assertEquals(day(5).get(Calendar.DAY_OF_YEAR), at(from).get(Calendar.DAY_OF_YEAR));
        assertEquals(day(8).get(Calendar.DAY_OF_YEAR), at(to).get(Calendar.DAY_OF_YEAR));
        // The first message sent carries mode W and both dates in the API format.
        assertEquals("{\"method\":\"changeMode\",\"params\":[\"W\",\"" + CalendarHelper.getFormattedStringForAPI(at(from))
                + "\",\"" + CalendarHelper.getFormattedStringForAPI(at(to)) + "\"]}", sent(1));

        click(home, R.id.holidays);
        assertEquals(shownTo, text(popIn(home), R.id.to_button));
        click(popIn(home), R.id.left_button);
        // The left button clears holiday mode: both saved dates become 0, and the second message
        // carries time 0 formatted as 1 January 1970, 00:00:00 UTC.
        assertEquals(0, SharedPrefUtils.getHolidaysModeFromDate(app()));
        assertEquals(0, SharedPrefUtils.getHolidaysModeToDate(app()));
        String epoch = "19700101000000Z";
        assertEquals("{\"method\":\"changeMode\",\"params\":[\"W\",\"" + epoch + "\",\"" + epoch + "\"]}", sent(2));
    }

    /** Picks a day from now in the date dialog, then keeps the time in the time dialog. */
    private static void pick(SecondPartActivity home, PopInHolidaysFragment popIn, int button, int days) {
        click(popIn, button);
        // The library shows the date dialog under this tag.
        DatePickerDialog date = (DatePickerDialog) home.getFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar day = day(days);
        // Selects the date directly on the picker instead of tapping a day cell.
        date.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ok(date);
        // Confirming the date opens the time dialog, which is confirmed unchanged.
        ok((DialogFragment) home.getFragmentManager().findFragmentByTag("Timepickerdialog"));
    }

    private static void ok(DialogFragment dialog) {
        // performClick returns true only when the OK button has a listener.
        assertTrue(dialog.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick());
        idle();
    }

    /**
     * The pop-in is a support fragment, so the text is read from its own view.
     */
    private static String text(android.support.v4.app.Fragment shown, int id) {
        return ((TextView) shown.getView().findViewById(id)).getText().toString();
    }

    private static Calendar day(int fromNow) {
        Calendar day = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls into the next year, so 30 December plus 5 days is 4 January.
        day.add(Calendar.DAY_OF_YEAR, fromNow);
        return day;
    }

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private static String sent(int count) {
        // Returns the message at position count - 1 of those sent to the product, so sent(1) is
        // the first and sent(2) the second.
        return sent("TFLOW_HOUSE", count).get(count - 1);
    }
}
