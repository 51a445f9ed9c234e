package cn.mitano.dalrivan.aldes.net.exception.profile;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.net.exception.DefaultError;

/**
 * Class which handle get user profile error messages
 */
public class GetUserProfileErrorBundle extends DefaultError {

    private static final String TAG = GetUserProfileErrorBundle.class.getSimpleName();

    /**
     * Arguments in DefaultError's order: message, code, error description.
     */
    public GetUserProfileErrorBundle(String message, String errorCode, String errorMessage) {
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
    public String getErrorMessageFromResponse(@NonNull Context ctx, @IntRange(from = 400L, to = 520L) int status) {
        // Only a 401 (STATUS_UNAUTHORIZED) gets the forbidden message. Every other status, and any
        // error code, gets the default message.
        return (status == GetUserProfileErrorConstant.STATUS_UNAUTHORIZED) ? ctx.getString(R.string.profile_error_forbidden) : ctx.getString(R.string.error_default);
    }

}
