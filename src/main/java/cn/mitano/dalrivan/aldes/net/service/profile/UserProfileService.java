package cn.mitano.dalrivan.aldes.net.service.profile;

import cn.mitano.dalrivan.aldes.net.model.Profile;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;

/**
 * Service that contains the different routes for retrieve the profile
 */
public interface UserProfileService {

    /**
     * Service to retrieve the profile of the current user
     *
     * @param callback the callback seting with the server
     */
    @GET("/aldesoc/v1/users/me")
    void getUserProfile(Callback<Profile> callback);

    /**
     * Service to reset the password of the user
     *
     * @param email the email of user
     * @param callback the callback when the task is complete
     */
    @POST("/aldesoc/v1/users/password-reset")
    void resetPassword(@Body final String email, Callback<String> callback);

    /**
     * Service to update the profile of the user
     *
     * @param profile  the profile of the user
     * @param callback the callback seting with the server
     */
    @PUT("/aldesoc/v1/users/me")
    void updateUserProfile(@Body Profile profile, Callback<Profile> callback);
}
