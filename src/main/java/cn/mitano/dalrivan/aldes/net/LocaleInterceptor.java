package cn.mitano.dalrivan.aldes.net;

import java.util.Locale;

import retrofit.RequestInterceptor;

/**
 * A Interceptor used to add locale information to the connection to the REST API
 *
 */
public class LocaleInterceptor implements RequestInterceptor {
  private static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";

  /**
   * Read on every request, so a locale change applies to the next call without rebuilding the
   * adapter.
   */
  @Override
  public void intercept(RequestFacade request) {
    //== Full locale string from `toString()`, e.g. "zh_CN"
    request.addHeader(HEADER_ACCEPT_LANGUAGE, Locale.getDefault().toString());
  }
}
