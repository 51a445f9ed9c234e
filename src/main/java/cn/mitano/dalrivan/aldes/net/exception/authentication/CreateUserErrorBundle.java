/*
 * Turns a failed account-creation response into a message for the user. ApiErrorHandler
 * deserializes the error body into this class and then calls getErrorMessageFromResponse with the
 * HTTP status. The status picks one of three handlers, and the 400 and 403 handlers then switch on
 * the server code that DefaultError reads from the JSON "code" field. Any status or code not
 * listed gives the generic default string.
 */
package cn.mitano.dalrivan.aldes.net.exception.authentication;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.net.exception.DefaultError;

/**
 * Account creation bundled error model and error handler.
 *
 */
public class CreateUserErrorBundle extends DefaultError
{
    private static final String TAG = CreateUserErrorBundle.class.getSimpleName();

    /**
     * Server side error bundle initialisation.
     *
     * @param message The message
     * @param code The server error code
     * @param errorMessage Error's message
     */
    public CreateUserErrorBundle(String message, String code, String errorMessage)
    {
        super(message, code, errorMessage);
    }


    /**
     * Conversion logic from error code to user message string.
     */
    @Override
    public String getErrorMessageFromResponse(@NonNull Context ctx,
                                              @IntRange(from=400, to=520) int httpError)
    {
        // Only 400, 403 and 500 have handlers, so a status such as 401 or 404 gets the default
        // message even when the body carries a known code.
        switch (httpError)
        {
            case CreateUserErrorConstant.STATUS_BAD_REQUEST:
                return handleBadRequest(ctx);

            case CreateUserErrorConstant.STATUS_FORBIDDEN:
                return handleForbiddenError(ctx);

            case CreateUserErrorConstant.STATUS_UNEXPECTED_ERROR:
                return handleUnexpectedError(ctx);

            default:
                return ctx.getString(R.string.error_default);
        }
    }


    private String handleBadRequest(@NonNull Context ctx)
    {
        // A switch on a null String throws NullPointerException, which happens when the response
        // had no "code". ApiErrorHandler catches that as a RuntimeException and keeps Retrofit's
        // own localized message.
        switch (getErrorCode())
        {
            case CreateUserErrorConstant.ENCODING_ERROR:
                return ctx.getString(R.string.create_account_error_encoding);

            case CreateUserErrorConstant.EMAIL_MANDATORY:
                return ctx.getString(R.string.create_account_error_email_mandatory);

            case CreateUserErrorConstant.PASSWORD_MANDATORY:
                return ctx.getString(R.string.create_account_error_password_mandatory);

            case CreateUserErrorConstant.PROFILE_MANDATORY:
                // PROFILE_MANDATORY maps to a general mandatory-field message rather than a
                // profile-specific one.
                return ctx.getString(R.string.create_account_error_mandatory);

            case CreateUserErrorConstant.MODEM_MANDATORY:
                return ctx.getString(R.string.create_account_error_modem_mandatory);

            case CreateUserErrorConstant.PRODUCT_REFERENCE_MANDATORY:
                return ctx.getString(R.string.create_account_error_product_reference_mandatory);

            case CreateUserErrorConstant.PRODUCT_TYPE_MANDATORY:
                return ctx.getString(R.string.create_account_error_product_type_mandatory);

            default:
                return ctx.getString(R.string.error_default);
        }
    }


    private String handleForbiddenError(@NonNull Context ctx)
    {
        // Codes are grouped by status: 403 with "0106" returns
        // create_account_error_email_already_used, while "0106" sent with 400 reaches the default
        // branch.
        switch (getErrorCode())
        {
            case CreateUserErrorConstant.INVALID_EMAIL:
                return ctx.getString(R.string.create_account_error_email);

            case CreateUserErrorConstant.EMAIL_ALREADY_USE:
                return ctx.getString(R.string.create_account_error_email_already_used);

            case CreateUserErrorConstant.UNKNOWN_PRODUCT:
                return ctx.getString(R.string.create_account_error_unknown_product);

            default:
                return ctx.getString(R.string.error_default);
        }
    }

    /**
     * Status 500 ignores the server code and gives the same default text as the other fallbacks.
     */
    private String handleUnexpectedError(@NonNull Context ctx)
    {
        return ctx.getString(R.string.error_default);
    }
}
