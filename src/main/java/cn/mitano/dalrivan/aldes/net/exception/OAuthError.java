package cn.mitano.dalrivan.aldes.net.exception;

import com.google.gson.annotations.SerializedName;

/**
 * Construct that describes an error returned during an OAuth request.
 */
public abstract class OAuthError extends GenericError
{
    /**
     * Follows the OAuth error body keys. "error" holds the code constant and "error_description"
     * holds the text.
     */
    @SerializedName("error")
    private String mErrorCode;

    @SerializedName("error_description")
    private String mErrorMessage;


    /**
     * Create a new generic OAuth server error.
     *
     * @param errorDescription Error description
     * @param error Error constant
     */
    public OAuthError(String errorDescription, String error)
    {
        this.mErrorMessage = errorDescription;
        this.mErrorCode = error;
    }


    public void setErrorCode(String error)
    {
        this.mErrorCode = error;
    }

    @Override
    public String getErrorCode()
    {
        return this.mErrorCode;
    }

    public void setErrorMessage(String errDescription)
    {
        this.mErrorMessage = errDescription;
    }

    @Override
    public String getErrorMessage()
    {
        // May be null when the server omits error_description. There is no fallback.
        return this.mErrorMessage;
    }
}
