/*
 * Walks the first part's back history from the product family screen, checking the header and the
 * progress image after each step. One back returns to the family screen, the next to the welcome
 * slides on the last slide, then each back moves one slide earlier until the activity finishes.
 */
package cn.mitano.dalrivan.aldes.first_part;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.account.LoginFragment;
import cn.mitano.dalrivan.aldes.first_part.onboarding.OnBoardingFirstFragment;
import cn.mitano.dalrivan.aldes.first_part.welcome.WelcomeScreenFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The back-navigation history of the first part, with its header, progress bar and footers. */
public class FirstPartActivityTest extends FirstRunTestCase {

    private static void back(Activity first) {
        // Idles so the fragment change that back triggers has run before the checks.
        first.onBackPressed();
        idle();
    }

    private static int slide(Activity first) {
        return ((ViewPager) first.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private static int progressImage(Activity first) {
        // Compares the drawable by the resource id it was created from, as the Robolectric shadow
        // records it.
        return shadowOf(((ImageView) first.findViewById(R.id.progress_bar)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backRetracesTheScreensThenTheSlidesThenLeaves() {
        Activity first = onboarding();
        click(first, R.id.air_product);
        assertEquals(R.drawable.progress_bar_2, progressImage(first));

        back(first);
        assertTrue(shownFragment(first) instanceof OnBoardingFirstFragment);
        assertEquals(first.getString(R.string.first_part_title_product), text(first, R.id.header));
        assertEquals(R.drawable.progress_bar_1, progressImage(first));

        back(first);
        assertTrue(shownFragment(first) instanceof WelcomeScreenFragment);
        // Slide 4 is the one onboarding() left from with its final start button.
        assertEquals(4, slide(first));
        assertEquals(View.GONE, first.findViewById(R.id.header).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.presentation_footer).getVisibility());

        click(first, R.id.slide_final_login_button);
        assertTrue(shownFragment(first) instanceof LoginFragment);
        back(first);
        assertTrue(shownFragment(first) instanceof WelcomeScreenFragment);

        // Five slides, 0 to 4: four backs step from 4 down to 0 without finishing, and the fifth
        // back, at slide 0, finishes the activity.
        for (int slide = 3; slide >= 0; slide--) {
            back(first);
            assertEquals(slide, slide(first));
            assertFalse(first.isFinishing());
        }
        back(first);
        assertTrue(first.isFinishing());
    }
}
