package cn.mitano.dalrivan.aldes.net;

import cn.mitano.dalrivan.aldes.net.model.indicator.AirIndicator;
import cn.mitano.dalrivan.aldes.net.model.indicator.Indicator;
import cn.mitano.dalrivan.aldes.net.model.indicator.WaterIndicator;
import cn.mitano.dalrivan.aldes.net.model.statistic.AirStatistic;
import cn.mitano.dalrivan.aldes.net.model.statistic.Statistic;
import cn.mitano.dalrivan.aldes.net.model.statistic.WaterStatistic;
import cn.mitano.dalrivan.aldes.utils.Constants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

import retrofit.RestAdapter;

/**
 * Handle configuration about the connection to the Restful API
 */
public final class ApiConnection {

  /**
   * Static helpers only, so the class cannot be instantiated.
   */
  private ApiConnection() {
  }

  /**
   * Instantiate a @{link RestAdapter.Builder} and add basic configuration to the connection
   *
   * @return A @{link RestAdapter.Builder} initialized
   */
  public static RestAdapter.Builder getApiConnection() {
    // The aldes.api.endpoint system property overrides the endpoint. Retrofit keeps a single
    // request interceptor, so a later setRequestInterceptor on this builder replaces the locale
    // one. FULL logging writes headers and bodies.
    return new RestAdapter.Builder()
        .setEndpoint(System.getProperty("aldes.api.endpoint", "https://api-service.example/"))
        .setRequestInterceptor(new LocaleInterceptor())
        .setLogLevel(RestAdapter.LogLevel.FULL);
  }

  /**
   * Instantiate a @{link Gson} for deserialize {@link Indicator}<br/>
   * It works with {@link RuntimeTypeAdapterFactory} to known the realtype of derived class
   */
  public static Gson getIndicatorGenericGson() {
    // The subclass is chosen from the JSON field "indicatorType". A missing field or an
    // unregistered label throws JsonParseException.
    RuntimeTypeAdapterFactory<Indicator> typeFactory = RuntimeTypeAdapterFactory.of(Indicator.class, "indicatorType")
        .registerSubtype(AirIndicator.class, Constants.AIR_INDICATOR_TYPE)
        .registerSubtype(WaterIndicator.class, Constants.WATER_INDICATOR_TYPE);

    return new GsonBuilder().registerTypeAdapterFactory(typeFactory).create();
  }

  /**
   * Instantiate a @{link Gson} for deserialize {@link Statistic}<br/>
   * It works with {@link RuntimeTypeAdapterFactory} to known the realtype of derived class
   */
  public static Gson getStatisticGenericGson() {
    // Same scheme, but the label is read from the field "type".
    RuntimeTypeAdapterFactory<Statistic> typeFactory = RuntimeTypeAdapterFactory.of(Statistic.class, "type")
        .registerSubtype(AirStatistic.class, Constants.AIR_STATISTIC_TYPE)
        .registerSubtype(WaterStatistic.class, Constants.WATER_STATISTIC_TYPE);

    return new GsonBuilder().registerTypeAdapterFactory(typeFactory).create();
  }
}
