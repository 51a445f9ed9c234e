/*
 * Read-only holder that Gson fills from the token response through the three snake_case keys. It
 * has no setters, and a key missing from the JSON leaves its getter returning null.
 */
package cn.mitano.dalrivan.aldes.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson entity of the OAuth2 password-grant response of POST /oauth2/token.
 */
public class Token {

    @SerializedName("access_token")
    private String mAccessToken;

    @SerializedName("token_type")
    private String mTokenType;

    @SerializedName("refresh_token")
    private String mRefreshToken;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getTokenType() {
        return mTokenType;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }
}
