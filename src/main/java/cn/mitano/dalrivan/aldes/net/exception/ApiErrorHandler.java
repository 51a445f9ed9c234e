package cn.mitano.dalrivan.aldes.net.exception;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Handler for interpreting known API returned errors for Retrofit 1.
 */
public class ApiErrorHandler implements ErrorHandler
{
    private final Context                           mContext;
    private final Class<? extends GenericError>     mErrorClass;


    /**
     * API error handler initialisation.
     *
     * @param context Application context
     * @param errorClass Error class to deserialize into
     */
    public ApiErrorHandler(@NonNull Context context, @NonNull Class<? extends GenericError> errorClass)
    {
        this.mContext = context;
        this.mErrorClass = errorClass;
    }


    /**
     * Error handler method called from Retrofit upon an error event.
     */
    @Override
    public Throwable handleError(RetrofitError cause)
    {
        String errorMessage = cause.getLocalizedMessage();
        GenericError error = null;
        // Stays at STATUS_NO_CONNECTION when there is no HTTP response, not only for network
        // failures.
        int statusCode = ApiException.STATUS_NO_CONNECTION;

        // Network failures get the localized connection message and never try to read a body.
        if (cause.getKind() == RetrofitError.Kind.NETWORK)
        {
            errorMessage = this.mContext.getString(R.string.error_connection);
        }
        else if (cause.getResponse() != null)
        {
            statusCode = cause.getResponse().getStatus();

            try
            {
                // A body that maps to null, or that fails to map, keeps the Retrofit message and
                // leaves the error model null.
                GenericError errorModel = (GenericError)cause.getBodyAs(this.mErrorClass);
                if (errorModel != null)
                {
                    error = errorModel;
                    // The status code passed here can be any HTTP status, not just the 400 to 520
                    // range that GenericError declares.
                    errorMessage = error.getErrorMessageFromResponse(this.mContext, statusCode);
                }
            }
            catch (RuntimeException ex)
            {
                // NOTE : A mapping error happened, the localized message is kept.
            }
        }

        // The error and status code are always set, so callers can check the status before using
        // getErrorCode.
        ApiException exception = new ApiException(errorMessage);
        exception.setError(error);
        exception.setStatusCode(statusCode);
        return exception;
    }

}
