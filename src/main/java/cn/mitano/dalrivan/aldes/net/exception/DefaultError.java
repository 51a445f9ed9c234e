package cn.mitano.dalrivan.aldes.net.exception;

import com.google.gson.annotations.SerializedName;

/**
 * Default description of an error, matching basic APIs
 * returned errors.
 */
public abstract class DefaultError extends GenericError
{
    /**
     * Gson fills these fields from the JSON keys "message", "code" and "error".
     */
    @SerializedName("message")
    protected String mMessage;

    @SerializedName("code")
    protected String mCode;

    @SerializedName("error")
    protected String mErrorMessage;


    /**
     * Create a new default server response.
     *
     * @param message The message
     * @param code server response code
     * @param errDescription Error description
     */
    public DefaultError(String message, String code, String errDescription)
    {
        this.mErrorMessage = errDescription;
        this.mMessage = message;
        this.mCode = code;
    }


    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    @Override
    public String getErrorCode()
    {
        return this.mCode;
    }

    public void setErrorCode(String code)
    {
        this.mCode = code;
    }

    @Override
    public String getErrorMessage()
    {
        // The "error" field takes priority, and "message" is the fallback when "error" is absent.
        return (this.mErrorMessage != null) ? this.mErrorMessage : getMessage();
    }

    public void setErrorMessage(String errDescription)
    {
        this.mErrorMessage = errDescription;
    }
}
