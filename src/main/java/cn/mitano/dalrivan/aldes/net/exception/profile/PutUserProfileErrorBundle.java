/*
 * Turns a failed profile update into a user-facing message read from string resources.
 * getErrorMessageFromResponse picks a branch by HTTP status, and a 400 is refined further by the
 * error code stored in DefaultError, so the same status can yield different text. Statuses and
 * codes come from PutUserProfileErrorConstant, and anything unmatched falls back to the default
 * error string.
 */
package cn.mitano.dalrivan.aldes.net.exception.profile;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.net.exception.DefaultError;

/**
 * Class which handle put user profile error messages
 */
public class PutUserProfileErrorBundle extends DefaultError {

    private static final String TAG = PutUserProfileErrorBundle.class.getSimpleName();

    /**
     * Arguments in DefaultError's order: message, code, error description.
     */
    public PutUserProfileErrorBundle(String message, String errorCode, String errorMessage) {
        super(message, errorCode, errorMessage);
    }

    /**
     * Return a specific error message depending on the server error
     *
     * @param ctx    Context used to get the message from a resource string
     * @param status error code corresponding to the web response
     * @return a string associated to the error
     */
    @Override
    public String getErrorMessageFromResponse(@NonNull Context ctx, @IntRange(from = 400L, to = 520L)  int status) {
        String message;
        // The unexpected-error case is 503 in PutUserProfileErrorConstant, so a 500 response
        // reaches the default branch; both routes end on the same default string.
        switch (status) {
            case PutUserProfileErrorConstant.STATUS_BAD_REQUEST:
                message = handleBadRequest(ctx);
                break;
            case PutUserProfileErrorConstant.STATUS_FORBIDDEN:
                message = handleForbiddenError(ctx);
                break;
            case PutUserProfileErrorConstant.STATUS_UNEXPECTED_ERROR:
                message = handleUnexpectedError(ctx);
                break;
            default:
                message = ctx.getString(R.string.error_default);
                break;
        }
        return message;
    }

    private String handleBadRequest(Context ctx) {
        String message;
        // Switching on a String needs a non-null error code, since a null one throws
        // NullPointerException. Codes 0301 to 0305 each get their own missing-field message, and
        // any other code gets the default.
        switch (getErrorCode()) {
            case PutUserProfileErrorConstant.PROFILE_UPDATE_MANDATORY:
                message = ctx.getString(R.string.profile_error_profile_mandatory);
                break;
            case PutUserProfileErrorConstant.MODEM_MAC_ADRESS_MANDATORY:
                message = ctx.getString(R.string.profile_error_modem_mac_address_mandatory);
                break;
            case PutUserProfileErrorConstant.PRODUCT_REFERENCE_MANDATORY:
                message = ctx.getString(R.string.profile_error_product_ref_mandatory);
                break;
            case PutUserProfileErrorConstant.PRODUCT_TYPE_MANDATORY:
                message = ctx.getString(R.string.profile_error_product_type_mandatory);
                break;
            case PutUserProfileErrorConstant.PRODUCT_SERIAL_NUMBER_MANDATORY:
                message = ctx.getString(R.string.profile_error_product_serial_number_mandatory);
                break;
            default:
                message = ctx.getString(R.string.error_default);
                break;
        }
        return message;
    }

    /**
     * A 403 ignores the error code and always yields the unknown-product message.
     */
    private String handleForbiddenError(Context ctx) {
        return ctx.getString(R.string.profile_error_unknown_product);
    }

    /**
     * Returns the same string as the default branch above, so a 503 and an unmatched status read
     * alike.
     */
    private String handleUnexpectedError(Context ctx) {
        return ctx.getString(R.string.error_default);
    }
}
