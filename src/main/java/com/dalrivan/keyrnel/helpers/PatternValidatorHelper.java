package com.dalrivan.keyrnel.helpers;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Validation of user input against common patterns.
 */
public class PatternValidatorHelper {

    private PatternValidatorHelper() {
    }

    /**
     * Checks an e-mail address with {@link Patterns#EMAIL_ADDRESS}.
     *
     * @param target text to check (a String, an Editable...)
     * @return true for a well formed address; false for null or empty text
     */
    public static boolean isValidEmail(CharSequence target) {
        // The empty check runs first so the matcher never gets null. matches() requires the whole
        // text to be the address, so surrounding spaces fail.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
