/*
 * Pairs another product from the home screen of a logged-in user and checks both ways out:
 * finishing the pairing sends the product to the API with the profile and saves it, while backing
 * out from the first screen returns home with the product unchanged.
 */
package cn.mitano.dalrivan.aldes.first_part;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.DataSaver;
import cn.mitano.dalrivan.aldes.first_part.onboarding.OnBoardingFinalFragment;
import cn.mitano.dalrivan.aldes.first_part.onboarding.OnBoardingSecondFragment;
import cn.mitano.dalrivan.aldes.first_part.onboarding.OnBoardingThirdFragment;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Add (pair) a product later, from the home screen. */
public class AddProductLaterTest extends HomeTestCase {

    @Test
    public void pairedProductIsSentWithTheProfileAndTheHomeComesBack() {
        logIn("add@example.com", "AIR", "DEE_FLY_CUBE");
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        drawer(home, 333);
        // Here the first part opens on the model and serial screen, not the welcome slides, with
        // the progress bar hidden.
        FirstPartActivity first = (FirstPartActivity) follow(home);
        assertTrue(shownFragment(first) instanceof OnBoardingSecondFragment);
        assertEquals(View.GONE, first.findViewById(R.id.progress_bar).getVisibility());

        ((RadioGroup) first.findViewById(R.id.model_group)).getChildAt(1).performClick();
        ((EditText) first.findViewById(R.id.serial_input)).setText("12-34-567");
        click(first, R.id.serial_continue_button);
        assertTrue(shownFragment(first) instanceof OnBoardingThirdFragment);
        ((EditText) first.findViewById(R.id.network_password)).setText("wifi-secret");
        click(first, R.id.wifi_button);
        // The pairing answer arrives on the main looper, so the test idles until the final screen
        // is shown.
        waitUntil(() -> shownFragment(first) instanceof OnBoardingFinalFragment);
        click(first, R.id.continue_button);
        waitUntil(first::isFinishing);

        Activity shown = follow(first);
        assertTrue(shown instanceof SecondPartActivity);
        String user = api.user("add@example.com");
        // The second model of the air family goes out as reference INSPIRAIR_HOME_S with the typed
        // serial.
        assertTrue(user, user.contains("\"reference\":\"INSPIRAIR_HOME_S\",\"type\":\"AIR\",\"serial_number\":\"12-34-567\""));
        // A fresh DataSaver loaded from storage shows the product was written out, not only kept
        // in the in-memory instance.
        DataSaver stored = new DataSaver(app());
        stored.load();
        assertEquals("INSPIRAIR_HOME_S", stored.getProductData().getReferenceName());
        assertEquals(AldesApplication.getDataSaver().getProductData().getMacAddress(), stored.getProductData().getMacAddress());
    }

    @Test
    public void backFromTheFirstScreenReturnsHomeUnchanged() {
        String serial = logIn("back@example.com", "WATER", "TFLOW_HOUSE").getProductData().getSerialNumber();
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        // Another route into pairing: the welcome box, then its onboarding button.
        click(home, R.id.welcome_box);
        click(home, R.id.onboarding_button);
        FirstPartActivity first = (FirstPartActivity) follow(home);
        assertTrue(shownFragment(first) instanceof OnBoardingSecondFragment);

        ((RadioGroup) first.findViewById(R.id.model_group)).getChildAt(0).performClick();
        ((EditText) first.findViewById(R.id.serial_input)).setText("99-99-999");
        click(first, R.id.serial_continue_button);
        // Back from the Wi-Fi screen returns to the model and serial screen; a second back there
        // finishes the first part and starts home again.
        first.onBackPressed();
        idle();
        assertTrue(shownFragment(first) instanceof OnBoardingSecondFragment);
        first.onBackPressed();
        assertTrue(follow(first) instanceof SecondPartActivity);
        // The serial typed here, 99-99-999, was never saved, so the product keeps the one it had
        // after logIn.
        assertEquals(serial, AldesApplication.getDataSaver().getProductData().getSerialNumber());
        assertTrue(first.isFinishing());
    }
}
