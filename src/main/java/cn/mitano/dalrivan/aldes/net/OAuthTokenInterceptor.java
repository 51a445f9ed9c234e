/*
 * Adds an Authorization header to each request, built from the shared TokenData at the moment of
 * sending. If the token type or the access token is null, no header is added.
 */
package cn.mitano.dalrivan.aldes.net;

import cn.mitano.dalrivan.aldes.data.TokenData;

import retrofit.RequestInterceptor;

/**
 * A Interceptor added to the connection to add OAuth token information
 *
 */
public class OAuthTokenInterceptor implements RequestInterceptor {
  private static final String HEADER_AUTHORIZATION = "Authorization";
  private final TokenData mTokenData;

  public OAuthTokenInterceptor(TokenData tokenData) {
    mTokenData = tokenData;
  }

  @Override
  public void intercept(RequestFacade request) {
    if (mTokenData.getTokenType() != null && mTokenData.getAccessToken() != null) {
      // For example, type "Bearer" and token "abc" give "Bearer abc".
      String token = mTokenData.getTokenType().concat(" ").concat(mTokenData.getAccessToken());
      request.addHeader(HEADER_AUTHORIZATION, token);
    }
  }
}
