/*
 * Checks the first-launch slide show: the pager position, which header and footers are visible on
 * ordinary and final slides, that a new launch opens straight on the final slide, and where the
 * final slide's two buttons lead.
 */
package cn.mitano.dalrivan.aldes.first_part.welcome;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import cn.mitano.dalrivan.aldes.ChooseLanguage;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.FirstRunTestCase;
import cn.mitano.dalrivan.aldes.first_part.account.LoginFragment;
import cn.mitano.dalrivan.aldes.first_part.onboarding.OnBoardingFirstFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The welcome slides, and the final slide that starts onboarding or login. */
public class WelcomeTest extends FirstRunTestCase {

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void skipShowsTheFinalSlideBackStepsOneSlideAndTheSeenFlagIsKept() {
        Activity first = firstStart();
        ViewPager pager = (ViewPager) first.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // The header is hidden during the slides and the presentation footer shown.
        assertEquals(View.GONE, visibility(first, R.id.header));
        assertEquals(View.VISIBLE, visibility(first, R.id.presentation_footer));

        click(first, R.id.skip);
        // Skip jumps to the last slide, item 4, which swaps the presentation footer for the final
        // footer.
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.GONE, visibility(first, R.id.presentation_footer));
        assertEquals(View.VISIBLE, visibility(first, R.id.footer));
        // INVISIBLE rather than GONE, so the link keeps its space in the layout.
        assertEquals(View.INVISIBLE, visibility(first, R.id.already_have_a_profile));

        first.onBackPressed();
        idle();
        // Back moves one slide, to item 3, and brings back the link and the presentation footer.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, visibility(first, R.id.already_have_a_profile));
        assertEquals(View.VISIBLE, visibility(first, R.id.presentation_footer));

        Activity next = launch(ChooseLanguage.class);
        // A new launch of the language screen opens on the final slide, so the seen flag outlived
        // the first activity.
        assertTrue(shownFragment(next) instanceof SlideShowFinalFragment);
        assertEquals(View.GONE, visibility(next, R.id.header));
        assertEquals(View.VISIBLE, visibility(next, R.id.footer));
    }

    @Test
    public void finalSlideStartsOnboardingOrGoesToLogin() {
        Activity first = onboarding();
        assertTrue(shownFragment(first) instanceof OnBoardingFirstFragment);
        assertEquals(first.getString(R.string.first_part_title_product), text(first, R.id.header));
        // The onboarding path shows its progress bar and product-choice header.
        assertEquals(View.VISIBLE, visibility(first, R.id.progress_bar));

        Activity next = launch(ChooseLanguage.class);
        click(next, R.id.slide_final_login_button);
        assertTrue(shownFragment(next) instanceof LoginFragment);
        assertEquals(next.getString(R.string.first_part_title_login), text(next, R.id.header));
        // The login path shows the login header with the progress bar gone.
        assertEquals(View.GONE, visibility(next, R.id.progress_bar));
    }
}
