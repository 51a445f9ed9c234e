/*
 * Checks the profile screen opened from the welcome box or the drawer. Its fields start from the
 * login data, and saving sends a user record to the test API and stores it for a later DataSaver
 * load. The spinner and field values are then read back when the screen is reopened. A separate
 * test maps a Product to ProductData and back, and requires the modem and serial number to
 * survive.
 */
package cn.mitano.dalrivan.aldes.second_part.common;

import android.view.View;

import org.junit.Test;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.DataSaver;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.net.mapper.ProductDataMapper;
import cn.mitano.dalrivan.aldes.net.mapper.ProductMapper;
import cn.mitano.dalrivan.aldes.net.model.product.Product;
import cn.mitano.dalrivan.aldes.second_part.HomeTestCase;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Edit my profile. */
public class ProfileTest extends HomeTestCase {

    @Test
    public void savedProfileIsStoredSentAndShownAgain() {
        // logIn returns the saver it stored, so the expected serial number is the one the screen
        // should show.
        ProductData product = logIn("profile@example.com", "AIR", "DEE_FLY_CUBE").getProductData();
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        click(home, R.id.welcome_box);
        ProfileFragment profile = (ProfileFragment) shownFragment(home);
        assertEquals("profile@example.com", profile.mEmailView.getText().toString());
        assertEquals(home.getString(R.string.onboarding_air), profile.mProductType.getText().toString());
        assertEquals(product.getSerialNumber(), profile.mSerialNumber.getText().toString());
        assertEquals(View.VISIBLE, profile.mProductView.getVisibility());

        profile.mNameInput.setText("Lin");
        profile.mLastNameInput.setText("Mei");
        profile.mPostalCodeInput.setText("200000");
        profile.mAdultsInput.setText("2");
        profile.mKidsInput.setText("3");
        // Position 2 of both spinners is sent as FROM_50_TO_100 and APARTMENT, as the checks below
        // require.
        profile.mTotalAreaSpinner.setSelection(2);
        profile.mDwellingSpinner.setSelection(2);
        click(home, R.id.save_button);
        waitUntil(() -> toast() != null);
        assertEquals(home.getString(R.string.profile_data_saved), toast());

        // api.user returns the user record as last received, so the check looks for each JSON
        // field as text.
        String sent = api.user("profile@example.com");
        for (String field : new String[]{"\"NAME\":\"Lin\"", "\"FIRSTNAME\":\"Mei\"", "\"ZIPCODE\":\"200000\"",
                "\"FAMILY_NB_ADULT\":2", "\"FAMILY_NB_CHILD\":3", "\"AREA_QUESTION\":\"FROM_50_TO_100\"",
                "\"DWELLING_QUESTION\":\"APARTMENT\"", "\"reference\":\"DEE_FLY_CUBE\""}) {
            assertTrue(sent, sent.contains(field));
        }
        assertFalse("the dwelling isn't the living answer", sent.contains("LIVING_QUESTION"));
        // A fresh DataSaver loading from storage shows that the save was persisted, not only held
        // in memory.
        DataSaver stored = new DataSaver(app());
        stored.load();
        assertEquals("Lin", stored.getPersonalData().getName());
        assertEquals(2, stored.getSurveyData().getDwellingIndex());
        assertEquals(3, stored.getSurveyData().getKids());

        // Reopening through the drawer builds a new fragment, so the spinners and fields must be
        // filled from the stored data.
        drawer(home, 42);
        profile = (ProfileFragment) shownFragment(home);
        assertEquals(2, profile.mDwellingSpinner.getSelectedItemPosition());
        assertEquals(2, profile.mTotalAreaSpinner.getSelectedItemPosition());
        assertEquals("Mei", profile.mLastNameInput.getText().toString());

        profile.mNameInput.setText("Lan");
        // An empty kids field must not overwrite the stored value; the server still has 3 children
        // after this save.
        profile.mKidsInput.setText("");
        click(home, R.id.save_button);
        // The changed name arriving marks the end of the second upload, so the child count can be
        // checked afterwards.
        waitUntil(() -> api.user("profile@example.com").contains("\"NAME\":\"Lan\""));
        assertTrue(api.user("profile@example.com").contains("\"FAMILY_NB_CHILD\":3"));
    }

    @Test
    public void aProductOfAnotherTypeIsSentBackWithItsOwnModemAndSerial() {
        Product product = new Product("AC:CF:23:01:02:03", "DEE_FLY_CUBE", "HEAT", "12-34-567");
        ProductData data = new ProductDataMapper(app().getResources()).transform(product);
        // The round trip through ProductDataMapper and ProductMapper must return the product's own
        // modem and serial number.
        Product sent = new ProductMapper(app().getResources()).transform(data);
        assertEquals(product.getModem(), sent.getModem());
        assertEquals(product.getSerialNumber(), sent.getSerialNumber());
    }
}
