package cn.mitano.dalrivan.aldes.net.service.authentication;

import cn.mitano.dalrivan.aldes.net.model.PostCreateUser;
import cn.mitano.dalrivan.aldes.net.model.Profile;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Interface for create a new account into the server
 */
public interface CreateAccountService {

    /**
     * Service to call the API creating an account
     *
     * @param postUser the object of a account
     * @param callback the callback seting with the server
     */
    @POST("/aldesoc/v1/users")
    void createAccount(@Body final PostCreateUser postUser, final Callback<Profile> callback);
}
