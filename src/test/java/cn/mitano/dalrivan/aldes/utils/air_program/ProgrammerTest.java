/*
 * Checks the hour programmer hosted in a Robolectric activity. A program is taken only when it has
 * 24 entries. In edit mode, a mode button applies only to the hour buttons clicked since the
 * previous mode pick, and leaving edit mode drops any pending selection.
 */
package cn.mitano.dalrivan.aldes.utils.air_program;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.mitano.dalrivan.aldes.AppTestCase;
import cn.mitano.dalrivan.aldes.R;

import static org.junit.Assert.assertArrayEquals;

/** A mode picked in edit mode goes to the hours selected since the last pick, and only to them. */
public class ProgrammerTest extends AppTestCase {

    @Test
    public void aModeGoesToTheSelectedHoursOnly() {
        Programmer programmer = new Programmer(Robolectric.buildActivity(Activity.class).setup().get());
        int[] expected = new int[24];
        expected[5] = ProgramButton.DAILY_STATE;
        // A clone is passed, so later writes to expected cannot reach the programmer through a
        // shared array.
        programmer.initState(expected.clone());
        // A 23-entry program is ignored, so index 5 keeps DAILY_STATE.
        programmer.initState(new int[23]);
        assertArrayEquals("only a whole day is taken", expected, programmer.getProgram());

        programmer.setEditMode(true);
        // button_1 and button_24 map to hours 0 and 23, the indexes set to guests below.
        programmer.findViewById(R.id.button_1).performClick();
        programmer.findViewById(R.id.button_24).performClick();
        programmer.findViewById(R.id.guests_mode).performClick();
        programmer.findViewById(R.id.button_2).performClick();
        programmer.findViewById(R.id.cook_mode).performClick();
        expected[0] = expected[23] = ProgramButton.GUESTS_STATE;
        expected[1] = ProgramButton.COOK_STATE;
        assertArrayEquals(expected, programmer.getProgram());

        // Hour 3 is selected, but toggling edit mode off and on clears it, so holidays mode
        // changes nothing.
        programmer.findViewById(R.id.button_3).performClick();
        programmer.setEditMode(false);
        programmer.setEditMode(true);
        programmer.findViewById(R.id.holidays_mode).performClick();
        assertArrayEquals("leaving edit mode drops the selection", expected, programmer.getProgram());
    }
}
