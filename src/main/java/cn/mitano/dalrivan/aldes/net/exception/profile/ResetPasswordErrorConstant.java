package cn.mitano.dalrivan.aldes.net.exception.profile;

/**
 * ResetPassword error constants management
 */
public class ResetPasswordErrorConstant {

    //HTTP Status Code
    public static final int STATUS_BAD_REQUEST = 400;
    /**
     * A 500 is not this value, so it takes the default branch. Both branches show the same text.
     */
    public static final int STATUS_UNEXPECTED_ERROR = 503;

    //ERROR CODE (Not related to http error code but for specific case)

    public static final String EMAIL_MANDATORY = "0101";
    public static final String INVALID_EMAIL = "0102";
    public static final String UNKNOWN_EMAIL = "0103";
    public static final String ENCODING_ERROR = "0104";
}
