package cn.mitano.dalrivan.aldes.net.exception;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * Generic representation of an API error.
 */
public abstract class GenericError
{
    /**
     * @return Error code
     */
    public abstract String getErrorCode();


    /**
     * Get the error message returned by the API.
     *
     * @return Error message, or null if none was returned
     */
    public abstract String getErrorMessage();


    /**
     * Get a specific error message given an error code from the API.
     *
     * @param ctx The application context
     * @param httpError The http error code
     * @return A specific error message
     */
    public abstract String getErrorMessageFromResponse(@NonNull final Context ctx,
                                                       @IntRange(from=400, to=520) final int httpError);
}
