/*
 * Walks the survey pager after pairing a product or choosing the demo, answering through buttons
 * and spinners page by page. Each test checks the page counter or current item as it goes, the
 * refusal to advance while a shown question is unanswered, the answers SurveyData holds at the end
 * and the result SurveyResult gives for the type. Two more tests move to the last page and rebuild
 * the activity as after process death, checking only that a fragment is shown again.
 */
package cn.mitano.dalrivan.aldes.first_part.survey;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;

import java.util.Locale;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.SurveyData;
import cn.mitano.dalrivan.aldes.first_part.FirstRunTestCase;
import cn.mitano.dalrivan.aldes.first_part.account.CreateAccountFragment;
import cn.mitano.dalrivan.aldes.first_part.onboarding.OnBoardingFinalFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The survey, air pages for types 2 and 4, water pages for type 1. */
public class SurveyTest extends FirstRunTestCase {

    /** Pairs a product of the family, confirms: the survey's first page. */
    private static Activity survey(int family) {
        Activity first = pairing(family);
        // Pairing completes asynchronously, so the success fragment is awaited before continuing
        // to the survey.
        click(first, R.id.wifi_button);
        waitUntil(() -> shownFragment(first) instanceof OnBoardingFinalFragment);
        click(first, R.id.continue_button);
        return first;
    }

    private static int currentPage(Activity first) {
        // The pager's current item is zero-based, while the counter text shows the page one-based.
        return ((ViewPager) first.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private static void press(Activity first, int page, int id) {
        // Looks the view up inside one page's view rather than the whole activity, so the id
        // resolves on the intended page.
        page(first, page).findViewById(id).performClick();
        idle();
    }

    private static void choose(Activity first, int page, int spinner, int position) {
        ((Spinner) page(first, page).findViewById(spinner)).setSelection(position);
        // A spinner's selection listener runs later, so idle lets it store the answer before the
        // next step.
        idle();
    }

    private static SurveyData answers() {
        return AldesApplication.getDataSaver().getSurveyData();
    }

    @Test
    public void airSurveyChecksStoresAndStepsBackThenOpensCreateAccount() {
        Activity first = survey(R.id.air_product);
        assertEquals("1/3", text(first, R.id.counter));
        // One press each; the stored counts at the end are 2 adults and 1 kid.
        press(first, 0, R.id.adults_more);
        press(first, 0, R.id.kids_more);
        click(first, R.id.continue_button);
        assertEquals("2/3", text(first, R.id.counter));

        // Continuing with the second page unanswered keeps the pager on item 1.
        click(first, R.id.continue_button);
        assertEquals(1, currentPage(first));
        press(first, 1, R.id.city_radio_button);
        press(first, 1, R.id.apartment_radio_button);
        choose(first, 1, R.id.area_spinner, 2);
        click(first, R.id.continue_button);
        assertEquals(2, currentPage(first));

        // Back steps the pager from item 2 to item 1 and stays in the survey fragment instead of
        // leaving it.
        first.onBackPressed();
        idle();
        assertEquals(1, currentPage(first));
        assertTrue(shownFragment(first) instanceof SurveyMainFragment);
        // Returning to the third page keeps the answers already given, as the stored data below
        // shows.
        click(first, R.id.continue_button);

        choose(first, 2, R.id.allergies_spinner, 1);
        press(first, 2, R.id.headaches_no);
        press(first, 2, R.id.impact_yes);
        click(first, R.id.continue_button);
        assertTrue(shownFragment(first) instanceof CreateAccountFragment);
        assertEquals(first.getString(R.string.first_part_title_create_account), text(first, R.id.header));

        SurveyData data = answers();
        assertEquals(2, data.getAdults());
        assertEquals(1, data.getKids());
        // City is stored as living index 1, apartment as dwelling index 2, headaches no as 2 and
        // impact yes as 1.
        assertEquals(1, data.getLivingIndex());
        assertEquals(2, data.getDwellingIndex());
        assertEquals(2, data.getAreaIndex());
        assertEquals(1, data.getAllergiesIndex());
        assertEquals(2, data.getHeadachesIndex());
        assertEquals(1, data.getImpactOnHealthIndex());
        // These answers, allergies 1, headaches 2 and impact 1, score 1 for type 2.
        assertEquals(1, SurveyResult.getSurveyResult(2));
    }

    @Test
    public void waterSurveyAsksWhyOnlyWhenConcerned() {
        Locale.setDefault(Locale.FRANCE);
        Activity first = survey(R.id.water_product);
        assertEquals(first.getString(R.string.first_part_title_water_survey), text(first, R.id.header));
        // The water flow hides the dwelling question on the first page and the equipment spinner
        // on the second.
        assertEquals(View.GONE, page(first, 0).findViewById(R.id.dwelling_question).getVisibility());
        click(first, R.id.continue_button);

        assertEquals(View.GONE, page(first, 1).findViewById(R.id.equipment_spinner).getVisibility());
        press(first, 1, R.id.house_radio_button);
        click(first, R.id.continue_button);

        choose(first, 2, R.id.interest_spinner, 4);
        choose(first, 2, R.id.concerned_spinner, 3);
        // Concerned index 3 hides the follow-up question, index 2 shows it.
        assertEquals(View.GONE, page(first, 2).findViewById(R.id.third_question).getVisibility());
        choose(first, 2, R.id.concerned_spinner, 2);
        assertEquals(View.VISIBLE, page(first, 2).findViewById(R.id.third_question).getVisibility());
        click(first, R.id.continue_button);
        // Once the why question is shown, continuing without it keeps the pager on item 2.
        assertEquals(2, currentPage(first));

        choose(first, 2, R.id.why_spinner, 4);
        click(first, R.id.continue_button);
        assertTrue(shownFragment(first) instanceof CreateAccountFragment);
        SurveyData data = answers();
        // House is stored as dwelling index 1.
        assertEquals(1, data.getDwellingIndex());
        assertEquals(4, data.getInterestIndex());
        assertEquals(2, data.getConcernedIndex());
        assertEquals(4, data.getWhyIndex());
        // Interest 4, concerned 2 and why 4 score 5 for type 1.
        assertEquals(5, SurveyResult.getSurveyResult(1));
    }

    @Test
    public void demoAirSurveyAsksTheLivingPlaceAndHowTheAirIsImproved() {
        // No product under the default locale gives the demo air survey, type 4.
        Activity first = onboarding();
        click(first, R.id.no_product);
        click(first, R.id.continue_button);
        // The first page unanswered keeps the pager on item 0.
        assertEquals(0, currentPage(first));
        // Countryside is stored as living index 2.
        press(first, 0, R.id.countryside_radio_button);
        click(first, R.id.continue_button);

        choose(first, 1, R.id.allergies_spinner, 1);
        press(first, 1, R.id.headaches_no);
        press(first, 1, R.id.impact_no);
        click(first, R.id.continue_button);
        choose(first, 2, R.id.improving_spinner, 2);
        click(first, R.id.continue_button);
        // Still on item 2 after the improving answer: the system spinner must also be answered.
        assertEquals(2, currentPage(first));

        choose(first, 2, R.id.system_spinner, 1);
        click(first, R.id.continue_button);
        assertTrue(shownFragment(first) instanceof CreateAccountFragment);
        SurveyData data = answers();
        assertEquals(2, data.getLivingIndex());
        assertEquals(2, data.getImprovingAirIndex());
        assertEquals(1, data.getSystemIndex());
        // Allergies 1, headaches 2 and improving 2 score 1 for type 4.
        assertEquals(1, SurveyResult.getSurveyResult(4));
    }

    @Test
    public void airSurveyPagesComeBackWhenTheProcessWasKilled() {
        Activity demo = onboarding();
        click(demo, R.id.no_product);
        click(demo, R.id.continue_button);
        // Passes as long as a fragment is shown after restoring on the last demo page.
        assertTrue(shownFragment(restoreOnPage(demo, 2)) != null);
    }

    @Test
    public void waterSurveyPagesComeBackWhenTheProcessWasKilled() {
        Locale.setDefault(Locale.FRANCE);
        // The same check for the water survey of a paired product, under the French locale.
        assertTrue(shownFragment(restoreOnPage(survey(R.id.water_product), 2)) != null);
    }

    /** Shows the survey page, then the activity as Android brings it back after the process was killed. */
    private static Activity restoreOnPage(Activity first, int page) {
        ((ViewPager) first.findViewById(R.id.view_pager)).setCurrentItem(page);
        // Lets the page change settle before the activity is torn down and rebuilt.
        idle();
        return restore(first);
    }
}
