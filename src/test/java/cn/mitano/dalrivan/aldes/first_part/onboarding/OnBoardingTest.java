/*
 * Drives the first-run onboarding screens under Robolectric and checks, after each step, what is
 * stored on the shared product, which fragment is shown and what the header reads. Every test
 * enters through the inherited onboarding or pairing entry points, acts with clicks, touch events
 * and text input, and calls idle so posted work runs before asserting. Steps that finish
 * asynchronously, such as pairing, are awaited with waitUntil on the shown fragment. Locale
 * changes made here apply to the whole process, so the French cases set the locale before the
 * screen is built.
 */
package cn.mitano.dalrivan.aldes.first_part.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hiflying.smartlink.v3.SnifferSmartLinker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.FirstRunTestCase;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyMainFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product family, model and serial number, Wi-Fi pairing, manual address, pairing confirmed. */
public class OnBoardingTest extends FirstRunTestCase {

    /**
     * Starts pairing for the air family; the success-screen test relies on this default for its
     * air model name, image and survey title.
     */
    private static Activity pairing() {
        return pairing(R.id.air_product);
    }

    /**
     * Sends a down and an up touch event instead of calling performClick, so the view's own touch
     * handling runs as it would for a finger press.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are relative to the view, so a 200 by 100 view is touched at (100, 50).
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down one, so the pair reads as a short press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void productFamilyOutsideFranceIsAirOrDemoAir() {
        Activity first = onboarding();
        // Without the French locale the water family is not offered at all.
        assertEquals(View.GONE, first.findViewById(R.id.water_product).getVisibility());

        click(first, R.id.no_product);
        // Choosing no product here stores type 4 directly and opens the air survey.
        assertEquals(4, product().getType());
        assertTrue(shownFragment(first) instanceof SurveyMainFragment);
        assertEquals(first.getString(R.string.first_part_title_air_survey), text(first, R.id.header));

        // Back returns to the family choice in the same activity so a second family can be picked;
        // idle lets the fragment pop finish first.
        first.onBackPressed();
        idle();
        click(first, R.id.air_product);
        // A real air product stores type 2 and goes on to the model and serial step.
        assertEquals(2, product().getType());
        assertTrue(shownFragment(first) instanceof OnBoardingSecondFragment);
        assertEquals(first.getString(R.string.first_part_title_number), text(first, R.id.header));
    }

    @Test
    public void productFamilyInFranceOffersWaterAndTheTypeChoicePopIn() {
        // Set before the activity starts, so the family screen reads the French locale when it is
        // built.
        Locale.setDefault(Locale.FRANCE);
        Activity first = onboarding();
        assertEquals(View.VISIBLE, first.findViewById(R.id.water_product).getVisibility());

        click(first, R.id.no_product);
        // In France, no product opens a pop-in asking for the type instead of going straight to
        // the survey.
        Dialog popIn = ShadowDialog.getLatestDialog();
        assertTrue(popIn.isShowing());
        // performClick returns true only when a click listener is set, so this also checks that
        // the pop-in button is wired.
        assertTrue(popIn.findViewById(R.id.water_product).performClick());
        idle();
        assertFalse(popIn.isShowing());
        // The water choice in the pop-in stores type 3 and closes it, while the water product
        // button below stores type 1.
        assertEquals(3, product().getType());
        assertTrue(shownFragment(first) instanceof SurveyMainFragment);
        assertEquals(first.getString(R.string.first_part_title_water_survey), text(first, R.id.header));

        first.onBackPressed();
        idle();
        click(first, R.id.water_product);
        assertEquals(1, product().getType());
        assertTrue(shownFragment(first) instanceof OnBoardingSecondFragment);
    }

    @Test
    public void modelAndSerialNumberAreStored() {
        Activity first = onboarding();
        click(first, R.id.air_product);
        RadioGroup models = (RadioGroup) first.findViewById(R.id.model_group);
        // The air family offers three models; the second button is the Inspirair Home S.
        assertEquals(3, models.getChildCount());
        assertEquals(first.getString(R.string.product_air_inspirair_home_s), ((RadioButton) models.getChildAt(1)).getText().toString());
        models.getChildAt(1).performClick();
        // Picking a model reveals the serial image.
        assertEquals(View.VISIBLE, first.findViewById(R.id.serial_image).getVisibility());

        // With the serial field empty, continuing is refused with a toast and the step stays on
        // screen.
        click(first, R.id.serial_continue_button);
        assertEquals(first.getString(R.string.onboarding_serial_error_empty), toast());
        assertTrue(shownFragment(first) instanceof OnBoardingSecondFragment);

        ((EditText) first.findViewById(R.id.serial_input)).setText("12-34-567");
        click(first, R.id.serial_continue_button);
        // The second button (child 1) is stored as device index 2, which maps to the reference
        // name INSPIRAIR_HOME_S, and the serial is kept exactly as typed, dashes included.
        assertEquals(2, product().getDeviceIndex());
        assertEquals("12-34-567", product().getSerialNumber());
        assertEquals("INSPIRAIR_HOME_S", product().getReferenceNameByIndex());
        assertTrue(shownFragment(first) instanceof OnBoardingThirdFragment);
        assertEquals(first.getString(R.string.first_part_title_device), text(first, R.id.header));
    }

    @Test
    public void wifiPairingStoresTheModuleMac() {
        // Wi-Fi is switched off and the active network cleared, so the pairing step starts with no
        // connection.
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity first = pairing();
        com.rey.material.widget.Switch wifiSwitch = (com.rey.material.widget.Switch) first.findViewById(R.id.wifi_switch);
        assertFalse(wifiSwitch.isChecked());

        // With no connection, starting pairing is refused with a connection-error toast.
        click(first, R.id.wifi_button);
        assertEquals(first.getString(R.string.onboarding_error_connection), toast());

        // The switch is toggled by touch and turns Wi-Fi on through the Wi-Fi manager.
        tap(wifiSwitch);
        assertTrue(wifi.isWifiEnabled());
        EditText password = (EditText) first.findViewById(R.id.network_password);
        password.setText("secret");
        // The show-password checkbox swaps in HideReturnsTransformationMethod, which shows the
        // typed characters.
        first.findViewById(R.id.show_password_checkbox).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        click(first, R.id.wifi_button);
        // The second attempt shows a loading dialog, which must be gone once the final fragment
        // appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntil(() -> shownFragment(first) instanceof OnBoardingFinalFragment);
        assertFalse(loading.isShowing());
        // The module MAC is stored as twelve upper-case hex digits with no separators.
        assertTrue(product().getMacAddress().matches("[0-9A-F]{12}"));
        assertTrue(product().isPairing());
    }

    @Test
    public void manualModemAddressAfterPairingTimeOut() {
        Activity first = pairing();
        // Forces the smart-link pairing to time out, so the flow falls back to the manual address
        // screen.
        SnifferSmartLinker.setTimeOutForTest(true);
        click(first, R.id.wifi_button);
        waitUntil(() -> shownFragment(first) instanceof OnBoardingManualConnection);

        click(first, R.id.confirm_button);
        // An empty address is refused with a toast and the manual screen stays.
        assertEquals(first.getString(R.string.onboarding_manual_error_manually), toast());
        assertTrue(shownFragment(first) instanceof OnBoardingManualConnection);

        ((EditText) first.findViewById(R.id.modem_input)).setText(" 0A1B2C3D4E5F ");
        click(first, R.id.confirm_button);
        // The padded input is trimmed before it is stored, so " 0A1B2C3D4E5F " becomes
        // "0A1B2C3D4E5F", and the pairing flag is set.
        assertEquals("0A1B2C3D4E5F", product().getMacAddress());
        assertTrue(product().isPairing());
        assertTrue(shownFragment(first) instanceof OnBoardingFinalFragment);
    }

    @Test
    public void pairingConfirmedNamesTheModelThenOpensTheSurvey() {
        Activity first = pairing();
        click(first, R.id.wifi_button);
        waitUntil(() -> shownFragment(first) instanceof OnBoardingFinalFragment);
        // The success message has the model name formatted into it, here the air model from the
        // pairing default.
        assertEquals(first.getString(R.string.onboarding_pairing_success, first.getString(R.string.product_air_inspirair_home_s)),
                text(first, R.id.message));
        // getCreatedFromResId identifies the shown image by the resource it was loaded from.
        assertEquals(R.drawable.pairing_success_inspirair,
                shadowOf(((ImageView) first.findViewById(R.id.success_img)).getDrawable()).getCreatedFromResId());

        click(first, R.id.continue_button);
        // Continuing from the success screen opens the survey of the air family.
        assertTrue(shownFragment(first) instanceof SurveyMainFragment);
        assertEquals(first.getString(R.string.first_part_title_air_survey), text(first, R.id.header));
    }

    @Test
    public void leavingThePairingScreenEndsThePairing() throws Exception {
        // A one-element array lets the lambda record a throwable from any thread.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the process-wide default handler so an exception thrown on a background thread
        // after the screen is left is captured instead of lost.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            Activity first = pairing();
            // Pairing is started with performClick and back is pressed at once, so the screen is
            // left while pairing runs.
            first.findViewById(R.id.wifi_button).performClick();
            first.onBackPressed();
            idle();
            // The sleep gives background pairing work time to finish or fail, and the second idle
            // runs anything it posted back to the main thread.
            Thread.sleep(500);
            idle();
            // Leaving the pairing screen returns to the model and serial step.
            assertTrue(shownFragment(first) instanceof OnBoardingSecondFragment);
        } finally {
            // Restored in finally so a failed assertion does not leave the capturing handler in
            // place for later tests.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Checked after the handler is restored, so any crash recorded during the run fails the
        // test.
        assertNull(crash[0]);
    }
}
