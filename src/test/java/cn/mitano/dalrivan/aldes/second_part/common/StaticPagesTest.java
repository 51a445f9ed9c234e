/*
 * Checks that picking each of three drawer entries on the logged-in home screen shows the matching
 * fragment, sets the toolbar title and shows that page's own heading exactly once. One table row
 * per page drives the loop, and the parallel types array must stay in the same order as the rows.
 */
package cn.mitano.dalrivan.aldes.second_part.common;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tips, challenges and alerts pages. */
public class StaticPagesTest extends HomeTestCase {

    @Test
    public void drawerOpensTipsChallengesAndAlerts() {
        logIn("pages@example.com", "WATER", "TFLOW_HOUSE");
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        // Each row holds the item id passed to drawer, the expected toolbar title, and the heading
        // to look for inside the fragment's view.
        int[][] pages = {{500, R.string.second_part_title_tips_and_tricks, R.string.lay_tips_title},
                {400, R.string.second_part_title_challenges, R.string.lay_challenges_title},
                {600, R.string.second_part_title_alerts, R.string.lay_alerts_title}};
        Class<?>[] types = {TipsAndTricks.class, Challenges.class, Alerts.class};
        for (int i = 0; i < pages.length; i++) {
            drawer(home, pages[i][0]);
            assertTrue(types[i].isInstance(shownFragment(home)));
            assertEquals(home.getString(pages[i][1]), ((TextView) home.findViewById(R.id.title)).getText().toString());
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT collects views whose text contains the heading, so exactly one
            // match rules out both a missing and a repeated heading.
            shownFragment(home).getView().findViewsWithText(found, home.getString(pages[i][2]), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, found.size());
        }
    }
}
