/*
 * Checks the weekday selector on a bare Activity. Outside edit mode, a click selects that one day
 * and reports its index to callback. In edit mode, clicks toggle days without reporting, and the
 * last selected day cannot be cleared. Leaving edit mode keeps a single day.
 */
package cn.mitano.dalrivan.aldes.second_part.air_program;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.mitano.dalrivan.aldes.AppTestCase;
import cn.mitano.dalrivan.aldes.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** One day shown at a time, several while editing, never none. */
public class DaySelectorTest extends AppTestCase {

    @Test
    public void oneDayOutsideEditSeveralInEditAndTheLastStillSelectedAfter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DaySelector selector = new DaySelector(activity);
        List<Integer> loaded = new ArrayList<>();
        selector.callback = loaded::add;

        // changeSelectedDay reports 2 to the callback, then the Monday click reports 0 and leaves
        // only Monday selected.
        selector.changeSelectedDay(2);
        selector.findViewById(R.id.monday_button).performClick();
        assertEquals("[2, 0]", loaded.toString());
        assertArrayEquals(new boolean[]{true, false, false, false, false, false, false}, selector.getDaysState());

        selector.changeEditMode(true);
        // Monday is the only selected day, so clicking it again leaves it selected; Wednesday and
        // Friday are added.
        selector.findViewById(R.id.monday_button).performClick();
        selector.findViewById(R.id.wednesday_button).performClick();
        selector.findViewById(R.id.friday_button).performClick();
        assertArrayEquals("the only selected day stays", new boolean[]{true, false, true, false, true, false, false},
                selector.getDaysState());
        // Clicking Friday a second time clears it, leaving Monday and Wednesday.
        selector.findViewById(R.id.friday_button).performClick();
        // Leaving edit mode keeps only Wednesday, the latest selection still standing.
        selector.changeEditMode(false);
        assertArrayEquals("the last day still selected", new boolean[]{false, false, true, false, false, false, false},
                selector.getDaysState());
        assertEquals("editing loads no day", "[2, 0]", loaded.toString());
    }
}
