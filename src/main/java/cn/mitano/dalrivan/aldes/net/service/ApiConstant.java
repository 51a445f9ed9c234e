package cn.mitano.dalrivan.aldes.net.service;

/**
 * The class that contains the header and field names used in the API requests
 */
public final class ApiConstant {

    public static final String HEADER_AUTHORIZATION = "Authorization";

    public static final String FIELD_USERNAME = "username";

    public static final String FIELD_PASSWORD = "password";

    /**
     * This is the grant_type value sent with FIELD_GRANT_TYPE on the token request; it equals the
     * literal "password".
     */
    public static final String VALUE_GRANT_TYPE = "password";

    public static final String FIELD_GRANT_TYPE = "grant_type";

    /**
     * The private constructor stops instantiation, since the class only holds constants.
     */
    private ApiConstant() {

    }
}
