/*
 * Holds the HTTP status codes that GetUserProfileErrorBundle compares against; it cannot be
 * instantiated.
 */
package cn.mitano.dalrivan.aldes.net.exception.profile;

public final class GetUserProfileErrorConstant {

    //HTTP Status Code
    public static final int STATUS_UNAUTHORIZED = 401;
    public static final int STATUS_UNEXPECTED_ERROR = 500;

    private GetUserProfileErrorConstant(){}
}
