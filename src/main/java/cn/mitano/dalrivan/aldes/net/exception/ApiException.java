package cn.mitano.dalrivan.aldes.net.exception;

/**
 * Exception that wrap Retrofit 1 errors into a formatted and tearable
 * exception object.
 */
public class ApiException extends Exception
{
    /**
     * Status code when the device has no network connection.
     */
    public static final int STATUS_NO_CONNECTION = -1;

    private GenericError mError;
    /**
     * Defaults to 0 until setStatusCode is called. ApiErrorHandler always sets it.
     */
    private int          mStatusCode;


    /**
     * Exception initialisation with message from the api.
     *
     * @param detailMessage Error message to be displayed by UI
     */
    public ApiException(String detailMessage)
    {
        super(detailMessage);
    }

    /**
     * Set the API error.
     *
     * @param error Describes the error responded by the server
     */
    public void setError(GenericError error)
    {
        this.mError = error;
    }

    /**
     * Helper method to the error model.
     *
     * @return True if the error model is not null
     */
    public boolean isErrorNotNull()
    {
        return this.mError != null;
    }

    /**
     * Error model getter, if any.
     *
     * @return Null if the field mError is null, String object otherwise
     */
    public String getErrorCode()
    {
        // Returns null both when no error model was set and when the model has no code.
        return  (isErrorNotNull()) ? this.mError.getErrorCode() : null;
    }

    /**
     * Error model getter, if any.
     *
     * @return Null if the field mError is null, String object otherwise
     */
    public String getErrorMessage()
    {
        return  (isErrorNotNull()) ? this.mError.getErrorMessage() : null;
    }

    /**
     * Get the HTTP status code.
     *
     * @return The error's HTTP status code
     */
    public int getStatusCode()
    {
        return this.mStatusCode;
    }

    /**
     * Set the status code.
     *
     * @param statusCode HTTP status code
     */
    public void setStatusCode(int statusCode)
    {
        this.mStatusCode = statusCode;
    }

}
