package cn.mitano.dalrivan.aldes.net.service.product;

import cn.mitano.dalrivan.aldes.net.exception.ApiException;
import cn.mitano.dalrivan.aldes.net.model.command.BasicCommand;
import cn.mitano.dalrivan.aldes.net.model.command.ProgramCommand;
import cn.mitano.dalrivan.aldes.net.model.command.TemperatureCommand;
import cn.mitano.dalrivan.aldes.net.model.product.ProductIndicator;
import cn.mitano.dalrivan.aldes.net.model.product.ProductStatistic;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Interface for the management of product
 */
public interface ProductService {

    /**
     * Synchronous method for getting a product by its reference.
     *
     * @param reference Product's reference
     */
    @GET("/aldesoc/v1/users/me/products/{reference}")
    ProductIndicator getSyncProduct(@Path("reference") String reference) throws ApiException;

    /**
     * Synchronous method for changing a product's temperature.
     *
     * @param productReference Product's reference
     * @param command          Command to be sent (including the new temperature)
     */
    @POST("/aldesoc/v1/users/me/products/{productReference}/commands")
    Void changeTemperature(@Path("productReference") String productReference, @Body final TemperatureCommand command)
            throws ApiException;

    /**
     * Asynchronous method for reading a product's information.
     *
     * @param reference Product's reference
     * @param callback  Action to perform when it has finished
     */
    @GET("/aldesoc/v1/users/me/products/{productReference}")
    void getAsyncProduct(@Path("productReference") String reference,
                         Callback<ProductIndicator> callback);

    /**
     * Service for changing a product's mode to basic
     *
     * @param productReference Product's reference
     * @param command          Command to be sent
     * @param callback         Action to perform when it has finished
     */
    @POST("/aldesoc/v1/users/me/products/{productReference}/commands")
    void changeBasicMode(@Path("productReference") String productReference,
                         @Body final BasicCommand command, Callback<Void> callback);

    /**
     * Asynchronous method for changing a product's to program
     *
     * @param productReference Product's reference
     * @param command          Command to be sent
     * @param callback         Action to perform when it has finished
     */
    @POST("/aldesoc/v1/users/me/products/{productReference}/commands")
    void changeProgramMode(@Path("productReference") String productReference,
                           @Body final ProgramCommand command, Callback<Void> callback);

    /**
     * Asynchronous method for reading the statistics of a product by a hour
     *
     * @param productReference The product's reference
     * @param startDate        The start date
     * @param endDate          The end date
     * @param callback         Action to perform when it has finished
     */
    @GET("/aldesoc/v1/users/me/products/{productReference}/statistics/{startDate}/{endDate}/hour")
    void getProductStatsByHour(@Path("productReference") String productReference,
                               @Path("startDate") String startDate,
                               @Path("endDate") String endDate,
                               Callback<ProductStatistic> callback);

    /**
     * Asynchronous method for reading the statistics of a product by day
     *
     * @param productReference The product's reference
     * @param startDate        The start date
     * @param endDate          The end date
     * @param callback         Action to perform when it has finished
     */
    @GET("/aldesoc/v1/users/me/products/{productReference}/statistics/{startDate}/{endDate}/day")
    void getProductStatsByDay(@Path("productReference") String productReference,
                              @Path("startDate") String startDate,
                              @Path("endDate") String endDate,
                              Callback<ProductStatistic> callback);

    /**
     * Asynchronous method for reading the statistics of a product by week
     *
     * @param productReference The product's reference
     * @param startDate        The start date
     * @param endDate          The end date
     * @param callback         Action to perform when it has finished
     */
    @GET("/aldesoc/v1/users/me/products/{productReference}/statistics/{startDate}/{endDate}/week")
    void getProductStatsByWeek(@Path("productReference") String productReference,
                               @Path("startDate") String startDate,
                               @Path("endDate") String endDate,
                               Callback<ProductStatistic> callback);

    /**
     * Asynchronous method for reading the statistics of a product by month
     *
     * @param productReference The product's reference
     * @param startDate        The start date
     * @param endDate          The end date
     * @param callback         Action to perform when it has finished
     */
    @GET("/aldesoc/v1/users/me/products/{productReference}/statistics/{startDate}/{endDate}/month")
    void getProductStatsByMonth(@Path("productReference") String productReference,
                                @Path("startDate") String startDate,
                                @Path("endDate") String endDate,
                                Callback<ProductStatistic> callback);
}
