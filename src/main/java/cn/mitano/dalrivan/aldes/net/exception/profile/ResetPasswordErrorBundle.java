package cn.mitano.dalrivan.aldes.net.exception.profile;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.net.exception.DefaultError;

/**
 * Class which handle reset password error messages
 */
public class ResetPasswordErrorBundle extends DefaultError {

    private static final String TAG = ResetPasswordErrorBundle.class.getSimpleName();

    /**
     * Arguments in DefaultError's order: message, code, error description.
     */
    public ResetPasswordErrorBundle(String message, String errorCode, String errorMessage) {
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
    public String getErrorMessageFromResponse(@NonNull Context ctx,@IntRange(from = 400L, to = 520L) int status) {
        String message;
        switch (status) {
            case ResetPasswordErrorConstant.STATUS_BAD_REQUEST:
                message = handleBadRequest(ctx);
                break;
            case ResetPasswordErrorConstant.STATUS_UNEXPECTED_ERROR:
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
        // The switch is on a String, so a null error code throws NullPointerException.
        switch (getErrorCode()) {
            case ResetPasswordErrorConstant.EMAIL_MANDATORY:
                message = ctx.getString(R.string.login_reset_password_error_email_mandatory);
                break;
            case ResetPasswordErrorConstant.INVALID_EMAIL:
                message = ctx.getString(R.string.login_reset_password_error_invalid_email);
                break;
            case ResetPasswordErrorConstant.UNKNOWN_EMAIL:
                message = ctx.getString(R.string.login_reset_password_error_unknown_email);
                break;
            // An unlisted code, or a known code arriving with a status other than 400, gets the
            // default message.
            case ResetPasswordErrorConstant.ENCODING_ERROR:
                message = ctx.getString(R.string.login_reset_password_error_encoding);
                break;
            default:
                message = ctx.getString(R.string.error_default);
                break;
        }
        return message;
    }


    private String handleUnexpectedError(Context ctx) {
        return ctx.getString(R.string.error_default);
    }


}
