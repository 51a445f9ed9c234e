/*
 * Checks that a login survives a process restart: a user logs in through the real screens, leaves
 * the app, the saved "AppData" file is inspected, and a new start from the picker must route
 * straight to the second part. Unlike follow(), these helpers keep each ActivityController so
 * activities are paused, stopped and destroyed in Android's order.
 */
package cn.mitano.dalrivan.aldes;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.dalrivan.keyrnel.file_reader_lib.AutomaticFileReader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user who leaves the app comes back, next start, straight to the second part. */
public class StayLoggedInTest extends AppTestCase {

    /**
     * Controllers of the activities still alive, newest last; go() treats the last one as the
     * activity that started the next.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    @Test
    public void tokenSavedAtLoginLeadsNextStartThroughSplashToSecondPart() throws Exception {
        api.addUser("eve@example.com", "secret123", "WATER", "TFLOW_HOUSE");
        Activity first = start(ChooseLanguage.class);
        click(first, R.id.en_button);
        first = go(first);
        click(first, R.id.already_have_a_profile);
        ((EditText) first.findViewById(R.id.email)).setText("eve@example.com");
        ((EditText) first.findViewById(R.id.password)).setText("secret123");
        click(first, R.id.login_button);
        // The login answer arrives on the main looper, so the test idles until the first part
        // finishes itself.
        waitUntil(first::isFinishing);
        assertTrue(go(first) instanceof SecondPartActivity);
        String token = AldesApplication.getDataSaver().getTokenData().getAccessToken();
        leaveApp();

        // ISO-8859-1 maps each byte to one char, so any file content decodes and a plain-text
        // token or e-mail would show up in contains().
        String stored = new String(Files.readAllBytes(new File(app().getFilesDir(), "AppData").toPath()), StandardCharsets.ISO_8859_1);
        assertFalse(stored.isEmpty() || stored.contains(token) || stored.contains("eve@example.com"));

        // Clears the static DataSaver as the @Before step does, so the next start must load
        // everything from the file.
        newProcess();
        assertTrue(go(start(ChooseLanguage.class)) instanceof SecondPartActivity);
        assertEquals(token, AldesApplication.getDataSaver().getTokenData().getAccessToken());
        assertEquals(Constants.WATER_TYPE, AldesApplication.getDataSaver().getProductData().getType());
    }

    @Test
    public void aKeyTheCipherRefusesFailsTheWrite() throws Exception {
        // A 5-byte key is not a valid AES key length (16, 24 or 32 bytes), so the cipher cannot be
        // initialised with it and writeObject is expected to report that as an IOException.
        AutomaticFileReader reader = new AutomaticFileReader(app(), "Other",
                Cipher.getInstance("AES/ECB/PKCS5Padding"), new SecretKeySpec(new byte[5], "AES"));
        assertThrows(IOException.class, () -> reader.writeObject("saved"));
    }

    private Activity start(Class<? extends Activity> type) {
        return track(Robolectric.buildActivity(type).setup());
    }

    private Activity track(ActivityController<? extends Activity> controller) {
        running.add(controller);
        return controller.get();
    }

    /** As follow(), and ends each activity that finished as Android does (FirstPartActivity saves in onPause). */
    private Activity go(Activity from) throws Exception {
        Activity shown = from;
        Intent next;
        while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
            // Pausing the finishing activity before the next one is set up mirrors Android, where
            // the old activity's onPause runs first.
            ActivityController<? extends Activity> previous = running.get(running.size() - 1);
            if (shown.isFinishing()) previous.pause();
            shown = track(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup());
            // destroy() returns the same controller, so a finished activity is dropped from
            // running while one still open stays for leaveApp().
            if (previous.get().isFinishing()) running.remove(previous.stop().destroy());
        }
        idle();
        return shown;
    }

    /** The user leaves the app: the activities still shown are paused and stopped. */
    private void leaveApp() {
        for (ActivityController<? extends Activity> controller : running) controller.pause().stop();
        running.clear();
        idle();
    }
}
