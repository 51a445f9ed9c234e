package cn.mitano.dalrivan.aldes.net.service.authentication;

import cn.mitano.dalrivan.aldes.net.model.Token;
import cn.mitano.dalrivan.aldes.net.service.ApiConstant;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Interface for an OAuth service
 */
public interface OAuthService {

    /**
     * Service to the server to log in with a username and a password
     *
     * @param email    The email of the user
     * @param password The password of the user
     * @param grantType The grant type, {@link ApiConstant#VALUE_GRANT_TYPE}
     * @param callback The CallBack method
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    void authentication(@Field(ApiConstant.FIELD_USERNAME) final String email,
                        @Field(ApiConstant.FIELD_PASSWORD) final String password,
                        @Field(ApiConstant.FIELD_GRANT_TYPE) final String grantType,
                        final Callback<Token> callback);
}
