package cn.mitano.dalrivan.aldes.net.exception.profile;

public class PutUserProfileErrorConstant {

    //HTTP Status Code
    public static final int STATUS_BAD_REQUEST = 400;
    public static final int STATUS_FORBIDDEN = 403;
    /**
     * The unexpected-error status here is 503, not 500, so a 500 response takes the default
     * branch.
     */
    public static final int STATUS_UNEXPECTED_ERROR = 503;

    //ERROR CODE (Not related to http error code but for specific case)

    public static final String PROFILE_UPDATE_MANDATORY = "0301";
    public static final String MODEM_MAC_ADRESS_MANDATORY = "0302";
    public static final String PRODUCT_REFERENCE_MANDATORY = "0303";
    public static final String PRODUCT_TYPE_MANDATORY = "0304";
    public static final String PRODUCT_SERIAL_NUMBER_MANDATORY = "0305";
}
