package cn.mitano.dalrivan.aldes.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /aldesoc/v1/users; JSON shape: {"user": {...Profile keys...}}.
 */
public class PostCreateUser {

    /**
     * Gson omits a null profile by default, giving an empty object.
     */
    @SerializedName("user")
    private Profile mUser;

    public PostCreateUser(Profile profile) {
        mUser = profile;
    }
}
