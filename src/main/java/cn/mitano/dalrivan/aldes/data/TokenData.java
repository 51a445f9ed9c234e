package cn.mitano.dalrivan.aldes.data;

import java.io.Serializable;

/**
 * Serializable OAuth token of the signed-in user, stored inside SavedData. A null access token
 * means nobody is signed in. The same instance is shared with OAuthTokenInterceptor, so the
 * setters change it in place.
 */
public class TokenData implements Serializable {

    /**
     * Changing this id makes a saved token fail to deserialize, signing the user out.
     */
    private static final long serialVersionUID = 1L;

    private String mAccessToken;

    private String mTokenType;

    private String mRefreshToken;

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getTokenType() {
        return mTokenType;
    }

    public void setTokenType(String tokenType) {
        mTokenType = tokenType;
    }

    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }
}
