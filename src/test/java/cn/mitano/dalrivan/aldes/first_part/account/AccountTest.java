/*
 * Runs the account screens of the first part against the test API, which holds users and can be
 * told to fail its next answer on a path. Success paths follow the finished first part into
 * SecondPartActivity, then check the DataSaver or the user JSON the API received. Error paths wait
 * for the expected toast, since most answers arrive on the main looper, and check the activity
 * stays open.
 */
package cn.mitano.dalrivan.aldes.first_part.account;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.AppTestCase;
import cn.mitano.dalrivan.aldes.ChooseLanguage;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.DataSaver;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create an account, log in, reset a forgotten password, on the API stand-in. */
public class AccountTest extends AppTestCase {

    /** Welcome slides → "already have a profile" → log in → profile in DataSaver → second part. */
    @Test
    public void logInFetchesProfileThenOpensSecondPart() {
        api.addUser("ann@example.com", "secret123", "AIR", "DEE_FLY_CUBE");
        // Profile answers held by the API; the login must read them back into the survey and
        // personal data.
        api.updateUser("ann@example.com", "{\"NAME\":\"Ann\",\"ZIPCODE\":\"75001\",\"FAMILY_NB_ADULT\":2,"
                + "\"LIVING_QUESTION\":\"COUNTRYSIDE\",\"ALLERGIES_QUESTION\":\"POLLEN\"}");
        Activity first = welcome();
        click(first, R.id.already_have_a_profile);
        assertTrue(shownFragment(first) instanceof LoginFragment);
        assertEquals(first.getString(R.string.first_part_title_login), ((TextView) first.findViewById(R.id.header)).getText().toString());

        type(first, R.id.email, "ann@example.com");
        // The empty-password toast is checked at once, without waiting, so it is shown before any
        // network answer.
        type(first, R.id.password, "");
        click(first, R.id.login_button);
        assertEquals(first.getString(R.string.login_error_invalid_password_empty), toast());
        type(first, R.id.password, "wrong-pass");
        click(first, R.id.login_button);
        // A wrong password needs the server's answer, so the error toast is awaited.
        waitUntil(() -> first.getString(R.string.login_error_invalid_credential).equals(toast()));

        type(first, R.id.password, "secret123");
        click(first, R.id.login_button);
        waitUntil(first::isFinishing);
        assertTrue(follow(first) instanceof SecondPartActivity);
        DataSaver saver = AldesApplication.getDataSaver();
        assertEquals("Bearer", saver.getTokenData().getTokenType());
        assertEquals("ann@example.com", saver.getLoginData().getEmail());
        // Worked mapping: FAMILY_NB_ADULT 2 gives 2 adults, COUNTRYSIDE gives living index 2,
        // POLLEN gives allergies index 2, and product type AIR gives type 2.
        assertEquals(2, saver.getSurveyData().getAdults());
        assertEquals(2, saver.getSurveyData().getLivingIndex());
        assertEquals(2, saver.getSurveyData().getAllergiesIndex());
        assertEquals("Ann", saver.getPersonalData().getName());
        assertEquals("75001", saver.getPersonalData().getPostalCode());
        assertEquals(2, saver.getProductData().getType());
        assertEquals("DEE_FLY_CUBE", saver.getProductData().getReferenceName());
    }

    /** Forgotten password from the log-in screen: empty, unknown and known e-mail. */
    @Test
    public void resetPasswordShowsSuccessOrMappedError() {
        api.addUser("bob@example.com", "secret123", null, null);
        Activity first = welcome();
        click(first, R.id.already_have_a_profile);

        // Each toast text differs, so each waitUntil passes only once its own message is the
        // latest toast.
        type(first, R.id.email, "");
        click(first, R.id.forget_password);
        waitUntil(() -> first.getString(R.string.login_reset_password_error_email_empty).equals(toast()));
        type(first, R.id.email, "nobody@example.com");
        click(first, R.id.forget_password);
        waitUntil(() -> first.getString(R.string.login_reset_password_error_unknown_email).equals(toast()));
        type(first, R.id.email, "bob@example.com");
        click(first, R.id.forget_password);
        waitUntil(() -> first.getString(R.string.login_reset_password_success).equals(toast()));
    }

    /** After the survey, the account is created with the answers and product, then signed in. */
    @Test
    public void createAccountSendsProfileThenOpensSecondPart() {
        Activity first = welcome();
        DataSaver saver = AldesApplication.getDataSaver();
        // Puts a paired product and survey answers into the DataSaver directly, then opens the
        // account form with displayView(9) instead of taking the pairing screens.
        airProductPaired(saver.getProductData());
        saver.getSurveyData().setAdults(3);
        saver.getSurveyData().setAllergiesIndex(2);
        ((FirstPartActivity) first).displayView(9);
        idle();
        assertTrue(shownFragment(first) instanceof CreateAccountFragment);

        // All three consent boxes are checked, so PERSONAL_DATA goes out true and the survey
        // answers go with the profile.
        fill(first, "carl@example.com", "password1", "password1");
        check(first, R.id.eula);
        check(first, R.id.personal_data);
        check(first, R.id.personal_data_cnil);
        click(first, R.id.create_account_button);
        waitUntil(first::isFinishing);

        Activity shown = follow(first);
        assertTrue(shown instanceof SecondPartActivity);
        // The extra read with default -1 comes back 0, so the intent that started the second part
        // carried it.
        assertEquals(0, shown.getIntent().getIntExtra("SDGREHFSFSFD", -1));
        assertTrue(saver.getTokenData().getAccessToken() != null);
        String user = api.user("carl@example.com");
        // Allergies index 2 goes out as POLLEN, the same mapping the login reads back, and device
        // index 1 of the air family as reference DEE_FLY_CUBE.
        assertTrue(user, user.contains("\"FAMILY_NB_ADULT\":3") && user.contains("\"ALLERGIES_QUESTION\":\"POLLEN\"")
                && user.contains("\"PERSONAL_DATA\":true") && user.contains("\"reference\":\"DEE_FLY_CUBE\""));
    }

    /** The account form's checks in their order, the terms link, then creation without health-data consent. */
    @Test
    public void createAccountChecksFieldsAndDropsHealthAnswersWithoutConsent() {
        Activity first = welcome();
        DataSaver saver = AldesApplication.getDataSaver();
        airProductPaired(saver.getProductData());
        saver.getSurveyData().setAllergiesIndex(2);
        saver.getSurveyData().setHeadachesIndex(1);
        ((FirstPartActivity) first).displayView(9);
        idle();
        int requests = api.requests().size();

        // The checks run in order e-mail format, password length ("short" is refused), matching
        // confirmation, then the terms box; each input passes the earlier checks and fails just
        // one.
        fill(first, "dan@example", "password1", "password1");
        click(first, R.id.create_account_button);
        assertEquals(first.getString(R.string.create_account_error_email), toast());
        fill(first, "dan@example.com", "short", "short");
        click(first, R.id.create_account_button);
        assertEquals(first.getString(R.string.create_account_error_password_length), toast());
        fill(first, "dan@example.com", "password1", "password2");
        click(first, R.id.create_account_button);
        assertEquals(first.getString(R.string.create_account_error_password_identical), toast());
        fill(first, "dan@example.com", "password1", "password1");
        click(first, R.id.create_account_button);
        assertEquals(first.getString(R.string.create_account_error_GCU), toast());
        // None of the refused attempts sent a request to the API.
        assertEquals(requests, api.requests().size());
        click(first, R.id.eula_text);
        // Tapping the terms text starts a view of the EULA address from the string resources.
        assertEquals(first.getString(R.string.url_eula), shadowOf(first).getNextStartedActivity().getDataString());

        // Only the terms box is checked: the health answers are left out of the request,
        // PERSONAL_DATA goes out false, and the stored allergies index is reset to -1.
        check(first, R.id.eula);
        click(first, R.id.create_account_button);
        waitUntil(first::isFinishing);
        String user = api.user("dan@example.com");
        assertFalse(user, user.contains("ALLERGIES_QUESTION") || user.contains("HEADACHES_QUESTION"));
        assertTrue(user, user.contains("\"PERSONAL_DATA\":false"));
        assertEquals(-1, saver.getSurveyData().getAllergiesIndex());
    }

    /** The log-in error paths: a refused or failed profile fetch, no answer to the token request. */
    @Test
    public void logInErrorsShowMappedMessagesAndStay() {
        api.addUser("hal@example.com", "secret123", null, null);
        Activity first = welcome();
        click(first, R.id.already_have_a_profile);
        type(first, R.id.email, "hal@example.com");
        type(first, R.id.password, "secret123");

        // failNext sets the next answer of that path: 401 on the profile fetch shows the forbidden
        // message, 500 the default one, and 0 on the token request the connection error.
        api.failNext("/aldesoc/v1/users/me", 401);
        click(first, R.id.login_button);
        waitUntil(() -> first.getString(R.string.profile_error_forbidden).equals(toast()));
        api.failNext("/aldesoc/v1/users/me", 500);
        click(first, R.id.login_button);
        waitUntil(() -> first.getString(R.string.error_default).equals(toast()));
        api.failNext("/oauth2/token", 0);
        click(first, R.id.login_button);
        waitUntil(() -> first.getString(R.string.error_connection).equals(toast()));
        // After each failure the user stays on the log-in screen and can retry with the same
        // fields.
        assertFalse(first.isFinishing());
    }

    /** The account creation error paths: the server's refusals shown with their mapped messages. */
    @Test
    public void createAccountErrorsShowMappedMessages() {
        api.addUser("fay@example.com", "password1", null, null);
        Activity first = welcome();
        airProductPaired(AldesApplication.getDataSaver().getProductData());
        ((FirstPartActivity) first).displayView(9);
        idle();
        fill(first, "fay@example.com", "password1", "password1");
        check(first, R.id.eula);

        // The e-mail is already taken by the user added above, so the first attempt is refused.
        click(first, R.id.create_account_button);
        waitUntil(() -> first.getString(R.string.create_account_error_email_already_used).equals(toast()));
        type(first, R.id.email, "gus@example.com");
        // A 400 answer carrying code 0107 maps to the modem-mandatory message.
        api.failNext("/aldesoc/v1/users", 400, "0107");
        click(first, R.id.create_account_button);
        waitUntil(() -> first.getString(R.string.create_account_error_modem_mandatory).equals(toast()));
        assertFalse(first.isFinishing());
    }

    /** The first start, English chosen: the welcome slides of FirstPartActivity. */
    static Activity welcome() {
        Activity picker = launch(ChooseLanguage.class);
        click(picker, R.id.en_button);
        return follow(picker);
    }

    /** The product as pairing leaves it: an air DF Cube with its modem and serial number. */
    static void airProductPaired(ProductData product) {
        // Type 2 is what the login maps AIR to, and device index 1 is sent as DEE_FLY_CUBE.
        product.setType(2);
        product.setDeviceIndex(1);
        product.setSerialNumber("12-34-567");
        product.setMacAddress("AC:CF:23:01:02:03");
        product.setIsPairing(true);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void fill(Activity activity, String email, String password, String confirmation) {
        type(activity, R.id.email, email);
        type(activity, R.id.password, password);
        type(activity, R.id.confirm_password, confirmation);
    }

    static void check(Activity activity, int id) {
        ((CheckBox) activity.findViewById(id)).setChecked(true);
    }
}
