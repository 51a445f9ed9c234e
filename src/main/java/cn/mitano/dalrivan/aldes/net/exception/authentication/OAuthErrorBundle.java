package cn.mitano.dalrivan.aldes.net.exception.authentication;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.net.exception.OAuthError;

/**
 * OAuth bundled error model and error handler.
 *
 */
public class OAuthErrorBundle extends OAuthError
{
    private static final String TAG = OAuthErrorBundle.class.getSimpleName();

    /**
     * Server side error bundle initialisation.
     *
     * @param errorMessage Error's message
     * @param errorCode The corresponding code
     */
    public OAuthErrorBundle(String errorMessage, String errorCode)
    {
        super(errorMessage, errorCode);
    }


    /**
     * Conversion logic from error code to user message string.
     *
     * Note that the other error cases all map to the default message.
     */
    @Override
    public String getErrorMessageFromResponse(@NonNull Context ctx,
                                              @IntRange(from=400, to=520) int httpError)
    {
        // Only the error code decides the message, and httpError is ignored. A null code throws a
        // NullPointerException here, and ApiErrorHandler catches it as a RuntimeException.
        switch (getErrorCode())
        {
            case "invalid_grant":
                return ctx.getString(R.string.login_error_invalid_credential);

            // These codes give the same result as the default branch. They are only listed by
            // name.
            case "invalid_client":
            case "invalid_request":
            case "unsupported_grant_type":
            case "unauthorized_client":
                return ctx.getString(R.string.error_default);

            default:
                return ctx.getString(R.string.error_default);
        }
    }
}
