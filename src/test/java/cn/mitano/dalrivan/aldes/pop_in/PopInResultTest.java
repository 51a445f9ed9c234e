/*
 * Takes a French demo water user through the product choice and survey, then opens the second part
 * with the computed result and checks the welcome pop-in it shows. The result picks the pop-in's
 * title and text by index from string arrays, along with its picture.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.FirstRunTestCase;
import cn.mitano.dalrivan.aldes.first_part.account.CreateAccountFragment;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyResult;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After sign-up the second part shows the result of the survey. */
public class PopInResultTest extends FirstRunTestCase {

    @Test
    public void secondPartShowsTheResultOfTheDemoWaterSurvey() {
        Locale.setDefault(Locale.FRANCE);
        Activity first = onboarding();
        click(first, R.id.no_product);
        // The water button of the type pop-in makes this a type-3 demo water user.
        ShadowDialog.getLatestDialog().findViewById(R.id.water_product).performClick();
        idle();
        assertEquals(3, product().getType());

        // House on the first page, then interest 1 and concerned 3 on the second.
        page(first, 0).findViewById(R.id.house_radio_button).performClick();
        click(first, R.id.continue_button);
        ((Spinner) page(first, 1).findViewById(R.id.interest_spinner)).setSelection(1);
        ((Spinner) page(first, 1).findViewById(R.id.concerned_spinner)).setSelection(3);
        // Runs the two spinners' selection listeners so both answers are stored before continuing.
        idle();
        click(first, R.id.continue_button);
        assertTrue(shownFragment(first) instanceof CreateAccountFragment);

        int result = SurveyResult.getSurveyResult(3);
        // Those answers score 3 for type 3.
        assertEquals(3, result);
        NavigationUtils.launchSecondPartActivity(first, result);
        // The activity started by the launch is checked to be the second part.
        Activity second = follow(first);
        assertTrue(second instanceof SecondPartActivity);
        Dialog popIn = ShadowDialog.getLatestDialog();
        assertTrue(popIn.isShowing());
        // Result 3 selects item 3 of the title array and of the product text array, with the water
        // family image.
        assertEquals(second.getResources().getStringArray(R.array.popin_titles)[3],
                ((TextView) popIn.findViewById(R.id.title)).getText().toString());
        assertEquals(second.getResources().getStringArray(R.array.popin_texts_product)[3],
                ((TextView) popIn.findViewById(R.id.text)).getText().toString());
        assertEquals(R.drawable.water_family,
                shadowOf(((ImageView) popIn.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }
}
