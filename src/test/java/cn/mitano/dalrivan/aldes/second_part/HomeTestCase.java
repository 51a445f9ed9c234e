package cn.mitano.dalrivan.aldes.second_part;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.AppTestCase;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.DataSaver;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.net.mapper.ProductDataMapper;
import cn.mitano.dalrivan.aldes.net.model.Profile;
import cn.mitano.dalrivan.aldes.pop_in.PopInWindow;
import cn.mitano.dalrivan.aldes.second_part.navigation.NavigationDrawerListAdapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests of the home screen (SecondPartActivity). */
public abstract class HomeTestCase extends AppTestCase {

    /**
     * Shared across tests in the JVM and never reset, so each home() call registers a distinct
     * e-mail.
     */
    private static int users;

    /** A new user of the stand-in, logged in as LoginFragment leaves it, on the home screen. */
    protected static SecondPartActivity home(String type, String reference) {
        logIn("home" + (users++) + "@example.com", type, reference);
        return (SecondPartActivity) launch(SecondPartActivity.class);
    }

    /** Registers the user, stores token, e-mail and product as LoginFragment does, and saves. */
    protected static DataSaver logIn(String email, String type, String reference) {
        // Only the first product of the returned profile is stored. A profile with no products
        // stores an empty ProductData.
        Profile profile = new Gson().fromJson(api.addUser(email, "password1", type, reference), Profile.class);
        ((AldesApplication) app()).initDataSaver();
        DataSaver saver = AldesApplication.getDataSaver();
        saver.getTokenData().setTokenType("Bearer");
        saver.getTokenData().setAccessToken(api.token(email));
        saver.getLoginData().setEmail(email);
        saver.setProductData(profile.getProducts().isEmpty() ? new ProductData()
                : new ProductDataMapper(app().getResources()).transform(profile.getProducts().get(0)));
        // The token, e-mail and product are persisted before any launch, so the activity reads
        // them. ProfileTest reloads a new DataSaver to check the same store.
        saver.save();
        return saver;
    }

    /** Opens the drawer and clicks the row that leads to the displayView code. */
    protected static void drawer(SecondPartActivity activity, int code) {
        click(activity, R.id.menu_button);
        ListView list = (ListView) activity.findViewById(R.id.list_slidermenu);
        NavigationDrawerListAdapter adapter = (NavigationDrawerListAdapter) list.getAdapter();
        // Rows are found by their view id, not their position, so callers keep working if the
        // drawer order changes. If no row matches, an AssertionError is thrown.
        for (int row = 0; row < adapter.getCount(); row++) {
            if (adapter.getViewId(row) == code) {
                // performItemClick returns false when the list has no click listener, which fails
                // the test here. The following idle lets the resulting work run.
                assertTrue(list.performItemClick(adapter.getView(row, null, list), row, row));
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer row for " + code);
    }

    /** Runs the product update the dashboard asks for (once its loaders are done). */
    protected static void fetch() {
        // The service is run only once one has been requested. Running earlier would find nothing
        // queued.
        waitUntil(() -> shadowOf(app()).peekNextStartedService() != null);
        runServices();
    }

    protected static String string(int id) {
        return app().getString(id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view once the loaders have filled it. */
    protected static String shown(Activity activity, int id) {
        waitUntil(() -> !text(activity, id).isEmpty());
        return text(activity, id);
    }

    /** The drawable resource an ImageView was given. */
    protected static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The word shown on the header's menu button, which must be on screen. */
    protected static View menuWord(SecondPartActivity home, String word) {
        ArrayList<View> words = new ArrayList<>();
        home.findViewById(R.id.header).findViewsWithText(words, word, View.FIND_VIEWS_WITH_TEXT);
        // If no view in the header contains the word, get(0) throws instead of failing the
        // assertion. isShown also requires every ancestor to be visible.
        assertTrue(words.get(0).isShown());
        return words.get(0);
    }

    /** Clicks a view of a screen (a pop-in's, say). */
    protected static void click(Fragment shown, int id) {
        assertTrue(shown.getView().findViewById(id).performClick());
        idle();
    }

    /** The page the activity asked a browser to open. */
    protected static String opened(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the next
        // one.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** The commands the stand-in accepted for a reference, once there are that many. */
    protected static List<String> sent(String reference, int count) {
        // Returns everything accepted so far, which may be more than count.
        waitUntil(() -> api.commands(reference).size() >= count);
        return api.commands(reference);
    }

    /** The screen shown in the pop-in window on top of the activity, or null. */
    protected static Fragment popIn(FragmentActivity activity) {
        // Looked up by the empty tag. A window that exists but is no longer added counts as none.
        PopInWindow window = (PopInWindow) activity.getSupportFragmentManager().findFragmentByTag("");
        return window == null || !window.isAdded() ? null
                : window.getChildFragmentManager().findFragmentById(R.id.frag_layout);
    }
}
