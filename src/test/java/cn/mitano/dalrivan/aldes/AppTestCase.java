package cn.mitano.dalrivan.aldes;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.ApiStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test starts like a new process of the app, on a fresh API
 * stand-in, and does the host's part (starting the activities and services the app asks for).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Shared by every test of a class: started once before its first test and stopped after its
     * last.
     */
    protected static ApiStandIn api;

    @BeforeClass
    public static void startApi() {
        api = ApiStandIn.start();
        // Set before any test builds an activity, so anything that reads this property sees this
        // class's server.
        System.setProperty("aldes.api.endpoint", api.url());
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    /** A new process: no DataSaver yet (Robolectric keeps the app's static fields between tests). */
    @Before
    public void newProcess() throws Exception {
        // This reflection depends on the exact private field name. Renaming the field makes every
        // test fail with NoSuchFieldException.
        Field saver = AldesApplication.class.getDeclaredField("mDataSaverInstance");
        saver.setAccessible(true);
        // Clearing the static field keeps a DataSaver from an earlier test from carrying into this
        // one.
        saver.set(null, null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity as Android does, then follows the activities it starts in turn. */
    protected static Activity launch(Class<? extends Activity> type) {
        // setup() takes the activity through create, start, postCreate and resume, and makes it
        // visible.
        return follow(Robolectric.buildActivity(type).setup().get());
    }

    /** The activity as Android brings it back after the process was killed: a new one, from its saved state. */
    protected static Activity restore(Activity activity) {
        Bundle state = new Bundle();
        // Saves the state the same way the instrumentation does before the process is killed.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        // The new activity reuses the old intent so its extras stay the same, and the saved bundle
        // goes into its creation.
        return Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state).get();
    }

    /** Follows the activities that {@code from} starts, returns the last one shown. */
    protected static Activity follow(Activity from) {
        Activity shown = from;
        Intent next;
        // getNextStartedActivity removes the intent it returns. An implicit intent, which has no
        // component, ends the loop and is dropped.
        while ((next = shadowOf(shown).getNextStartedActivity()) != null
                && next.getComponent() != null) {
            try {
                // Earlier activities are never paused or destroyed here. They stay resumed.
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        // Runs work the last activity posted during setup, so the caller sees a settled screen.
        idle();
        return shown;
    }

    /** Runs the services the app started, as Android would, and idles until they're done. */
    protected static void runServices() {
        Intent intent;
        // Each intent is taken off the queue, so each started service runs once. The loop also
        // picks up services started while earlier ones ran.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Service service = Robolectric.buildService(Class.forName(intent.getComponent()
                        .getClassName()).asSubclass(Service.class), intent).create().get();
                // getDeclaredMethod finds only a method declared on the service's own class, not
                // an inherited one. The service is created but never started, and onHandleIntent
                // runs on the test thread.
                java.lang.reflect.Method handle = service.getClass().getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(service, intent);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Lets main-thread work posted by this service run before the next service is taken.
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network answers arrive on it). */
    protected static void waitUntil(BooleanSupplier condition) {
        // 10 s in steps of about 20 ms, so at most roughly 500 polls.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check delivers answers that were posted to the main looper.
            idle();
            if (condition.getAsBoolean()) return;
            // Checked after the condition, so a condition met on the last poll still passes.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener. A missing view and a
        // dead view both fail here.
        assertTrue("no clickable view " + id, view != null && view.performClick());
        idle();
    }

    protected static Fragment shownFragment(Activity activity) {
        // Only sees the fragment in R.id.frame_container, and throws if the activity is not a
        // FragmentActivity.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    protected static String toast() {
        // Only the latest toast counts, so a message shown earlier in the same test still matches.
        return ShadowToast.getTextOfLatestToast();
    }
}
