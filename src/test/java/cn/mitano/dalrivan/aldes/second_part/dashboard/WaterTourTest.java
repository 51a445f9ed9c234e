/*
 * Runs the water dashboard's help tour twice. Each of the seven showcase steps must target the
 * expected view and start with the matching title followed by a newline. Dismissing the last step
 * must leave no showcase. The second round checks that a new press of the help button runs the
 * tour again from its first step.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The guided tour of the water dashboard, each time the help button is pressed. */
public class WaterTourTest extends HomeTestCase {

    @Test
    public void tourShowsItsSevenStepsInTurnEachTime() {
        SecondPartActivity home = home("WATER", "TFLOW_HOUSE");
        fetch();
        // targets and titles are parallel arrays, in tour order.
        int[] targets = {R.id.little_drop, R.id.drop_filling, R.id.holidays, R.id.auto, R.id.boost, R.id.guest, R.id.lightning};
        int[] titles = {R.string.dashboard_water_showcase_saving_title, R.string.dashboard_water_showcase_hot_water_amount_title,
                R.string.dashboard_water_showcase_holidays_mode_title, R.string.dashboard_water_showcase_auto_mode_title,
                R.string.dashboard_water_showcase_boost_mode_title, R.string.dashboard_water_showcase_guest_mode_title,
                R.string.dashboard_water_showcase_heat_pump_title};
        for (int round = 0; round < 2; round++) {
            click(home, R.id.help_button);
            for (int i = 0; i < targets.length; i++) {
                MaterialShowcaseView step = shownStep(home);
                assertEquals(home.findViewById(targets[i]), step.getTarget());
                assertTrue(step.getContentTextView().getText().toString().startsWith(string(titles[i]) + "\n"));
                // performClick returns true only when a click listener ran, so this also asserts
                // that the dismiss button is wired.
                assertTrue(step.getDismissTextView().performClick());
                // Lets the next step be attached before shownStep looks for it.
                idle();
            }
            assertNull(shownStep(home));
        }
    }

    private static MaterialShowcaseView shownStep(SecondPartActivity home) {
        ViewGroup content = (ViewGroup) home.findViewById(android.R.id.content);
        // The step is taken to be the last child of the content frame; anything else on top, as
        // after the final step, yields null.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof MaterialShowcaseView ? (MaterialShowcaseView) last : null;
    }
}
