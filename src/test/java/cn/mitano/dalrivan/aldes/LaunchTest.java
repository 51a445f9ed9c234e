/*
 * Drives a first launch through the real screens: the language picker starts, English is tapped,
 * and follow() builds each activity started in turn until the first part shows its welcome screen.
 * The test then checks the applied locale and what the picker kept in the "elonfig" preferences.
 */
package cn.mitano.dalrivan.aldes;

import android.app.Activity;

import org.junit.Test;

import java.util.Locale;

import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.first_part.welcome.WelcomeScreenFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The language picker at first launch, then the splash screen's routing. */
public class LaunchTest extends AppTestCase {

    @Test
    public void englishAtFirstLaunchLeadsThroughSplashToWelcome() {
        Activity picker = launch(ChooseLanguage.class);
        click(picker, R.id.en_button);

        Activity shown = follow(picker);
        assertTrue(shown instanceof FirstPartActivity);
        assertTrue(shownFragment(shown) instanceof WelcomeScreenFragment);
        assertEquals(Locale.ENGLISH, shown.getResources().getConfiguration().locale);
        // The "choose" flag reads back false even with true as its default, so the picker wrote
        // it.
        assertFalse(app().getSharedPreferences("elonfig", 0).getBoolean("choose", true));
        assertEquals("ENGLISH", app().getSharedPreferences("elonfig", 0).getString("lag", null));
    }
}
