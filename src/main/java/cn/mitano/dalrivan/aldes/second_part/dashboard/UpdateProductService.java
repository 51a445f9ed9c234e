/*
 * Refreshes the locally stored product data from the server in the background and reports the
 * result. A caller builds the start intent with buildUpdateProductInstance, which carries a demo
 * flag. onHandleIntent fetches the product with a blocking Retrofit call, stores the mapped
 * product data, and inserts one row of indicator values through the ContentResolver. The demo flag
 * picks the product table or the no-product table, and the indicator subtype picks the water or
 * air column set. For air products outside demo mode, the product's commands also update program
 * rows. Local broadcasts announce success or failure, and a shared-preference flag records whether
 * an update is still needed.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.TokenData;
import cn.mitano.dalrivan.aldes.net.ApiConnection;
import cn.mitano.dalrivan.aldes.net.OAuthTokenInterceptor;
import cn.mitano.dalrivan.aldes.net.exception.ApiErrorHandler;
import cn.mitano.dalrivan.aldes.net.exception.ApiException;
import cn.mitano.dalrivan.aldes.net.exception.product.GetProductsErrorBundle;
import cn.mitano.dalrivan.aldes.net.mapper.ProductDataMapper;
import cn.mitano.dalrivan.aldes.net.model.indicator.AirIndicator;
import cn.mitano.dalrivan.aldes.net.model.indicator.Indicator;
import cn.mitano.dalrivan.aldes.net.model.indicator.WaterIndicator;
import cn.mitano.dalrivan.aldes.net.model.product.ProductCommand;
import cn.mitano.dalrivan.aldes.net.model.product.ProductIndicator;
import cn.mitano.dalrivan.aldes.net.service.product.ProductService;
import cn.mitano.dalrivan.aldes.second_part.air_program.AirProgramFactory;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;
import cn.mitano.dalrivan.aldes.utils.ModeFactory;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Service that handles update local data process requests.
 */
public class UpdateProductService extends IntentService {

    /**
     * Used both as the name IntentService gives its worker thread and as the log tag.
     */
    private static final String TAG = UpdateProductService.class.getSimpleName();
    /**
     * Intent extra key for the demo-mode boolean. buildUpdateProductInstance writes it and
     * onHandleIntent reads it, so both sides must keep using this one constant.
     */
    private static final String EXTRA_NO_PRODUCT = "com.dalrivan.aldes.second_part.dashboard.EXTRA_NO_PRODUCT";

    /**
     * Android creates services through a no-argument constructor, so this one must stay. The name
     * passed up labels the worker thread that runs onHandleIntent.
     */
    public UpdateProductService() {
        super(TAG);
    }

    /**
     * Builds the explicit intent that starts this service. When isDemoModeEnabled is true,
     * indicators later go to the no-product table and the selected mode and air program are left
     * alone. When it is false, they go to the product table and both of those may be updated.
     */
    public static Intent buildUpdateProductInstance(@NonNull Context context, boolean
            isDemoModeEnabled) {
        Intent intent = new Intent(context, UpdateProductService.class);
        intent.putExtra(EXTRA_NO_PRODUCT, isDemoModeEnabled);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra falls back to false, so an intent built without
        // buildUpdateProductInstance is handled as a normal, non-demo update.
        boolean isDemoModeEnable = intent.getBooleanExtra(EXTRA_NO_PRODUCT, false);
        boolean isProductUpdateNeeded;

        // The flag reset and the success broadcast follow saveProduct, so listeners hear of
        // success only after the product data and indicator row have been written.
        try {
            ProductIndicator productIndicator = getRemoteProduct();
            // A null response body becomes an ApiException with the default error text, so it goes
            // down the same failure path as a server error.
            if (productIndicator == null) {
                throw new ApiException(getString(R.string.error_default));
            }
            saveProduct(productIndicator, isDemoModeEnable);
            isProductUpdateNeeded = false;
            broadcastGetProductSuccess();
        } catch (ApiException e) {
            // Only a status code of -1 keeps the update marked as needed. A failure with -1 stores
            // true, while any other code, such as 500, stores false, the same value a success
            // stores.
            isProductUpdateNeeded = (e.getStatusCode() == -1);
            broadcastGetProductFailed(e.getStatusCode(), e.getLocalizedMessage());
            Log.d(TAG, e.getLocalizedMessage());
        }

        // This is written once per handled intent on both paths. Only ApiException is caught
        // above, so any other exception skips this line and sends no broadcast.
        SharedPrefUtils.setProductUpdateNeeded(this, isProductUpdateNeeded);
    }

    /*
     * Start synchronous request with the server, and return value
    */
    private ProductIndicator getRemoteProduct() throws ApiException {
        // Starts from the builder the application provides and adds request-specific parts. The
        // interceptor gets the stored token data, the error handler maps failures with
        // GetProductsErrorBundle, and the converter uses the Gson instance ApiConnection supplies
        // for indicator payloads.
        RestAdapter.Builder builder = AldesApplication.get(this)
                .getRetrofitBuilder();
        TokenData tokenData = AldesApplication.getDataSaver().getTokenData();

        RestAdapter restAdapter = builder
                .setRequestInterceptor(new OAuthTokenInterceptor(tokenData))
                .setErrorHandler(new ApiErrorHandler(this, GetProductsErrorBundle.class))
                .setConverter(new GsonConverter(ApiConnection.getIndicatorGenericGson()))
                .build();

        ProductService productService = restAdapter.create(ProductService.class);
        // The product to fetch is found by the reference name of the product data already saved,
        // so product data must be stored before this service runs.
        String reference = AldesApplication.getDataSaver().getProductData().getReferenceName();
        // This call blocks until the server answers. That is acceptable here because IntentService
        // runs onHandleIntent on its worker thread, not the main thread.
        return productService.getSyncProduct(reference);
    }

    /*
     * Save the product data and store its indicators locally
     */
    private void saveProduct(@NonNull ProductIndicator product, boolean isDemoModeEnable) {
        // The mapper is given the app resources and turns the network model into the product data
        // kept by the data saver.
        ProductDataMapper productDataMapper = new ProductDataMapper(getResources());
        Indicator indicator = product.getIndicators();
        // The type is lower-cased once and reused as the row's type column and as the URI segment
        // for the insert. Types that differ only in case, such as "Abc" and "ABC", therefore share
        // the key "abc".
        String normalizeProductType = product.getType().toLowerCase();

        // The mapped product data is stored first, in both demo and normal mode. It is updated
        // even when the indicators are neither water nor air, in which case nothing else is
        // written.
        AldesApplication
                .getDataSaver()
                .setProductData(productDataMapper.transform(product));

        // Demo mode writes only the indicator row, into the no-product table. It does not change
        // the selected mode or the air program.
        if (isDemoModeEnable) {
            if (indicator instanceof WaterIndicator) {
                updateDemoWaterIndicator((WaterIndicator) indicator, normalizeProductType);
            } else if (indicator instanceof AirIndicator) {
                updateDemoAirIndicator((AirIndicator) indicator, normalizeProductType);
            }
        } else {
            // Outside demo mode, ModeFactory turns the device's current mode into an index. That
            // index is stored as the selected mode before the indicator row is inserted.
            if (indicator instanceof WaterIndicator) {
                WaterIndicator waterIndicator = (WaterIndicator) indicator;
                SharedPrefUtils.setSelectedMode(this, ModeFactory.getModeIndex(waterIndicator
                        .getCurrentMode()));
                updateWaterIndicator(waterIndicator, normalizeProductType);
            } else if (indicator instanceof AirIndicator) {
                // Program rows change only when the product carries at least one command. A null
                // or empty list leaves the existing program rows as they are.
                List<ProductCommand> commands = product.getCommands();
                if (commands != null && commands.size() > 0) {
                    updateAirProgram(commands);
                }
                AirIndicator airIndicator = (AirIndicator) indicator;
                SharedPrefUtils.setSelectedMode(this, ModeFactory.getModeIndex(airIndicator.getCurrentMode()));
                updateAirIndicator(airIndicator, normalizeProductType);
            }
        }
    }

    /**
     * Collects the water indicator fields into one ContentValues row. The row is stamped with the
     * lower-cased product type and the current time in seconds, then inserted into the product
     * table at the URI built for that type.
     */
    private void updateWaterIndicator(WaterIndicator waterIndicator, String productType) {
        ContentResolver contentResolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put("type", productType);
        values.put("timestamp", getCurrentTimestamp());
        values.put("water_ahist_tsn", waterIndicator
                .getTensionAnodeHistoric());
        values.put("water_usr_mod", waterIndicator.getUserModeExpert());
        values.put("water_level_pwr", waterIndicator.getPowerLevel());
        values.put("water_modref_histo", waterIndicator
                .getRegulationModeHistoric());
        values.put("water_usr_setpt_tpt", waterIndicator
                .getUserTemperatureSetpoint());
        values.put("water_showr_state", waterIndicator.getShowerState());
        values.put("water_res_elec", waterIndicator.getResistanceElectric());
        values.put("water_dropt_tpt", waterIndicator.getDropTemperature());
        values.put("water_code_error", waterIndicator.getCodeError());
        values.put("water_clamp_output", waterIndicator.getClampOutput());
        values.put("water_s_low_air_tpt", waterIndicator
                .getSecureTemperatureAirLow());
        values.put("water_s_hig_air_tpt", waterIndicator
                .getSecureTemperatureAirHigh());
        values.put("water_screen_error", waterIndicator.getScreenError());
        values.put("water_timeout_comp", waterIndicator
                .getCompressorTimeout());
        values.put("water_err_capt_p", waterIndicator
                .getPressureSensorError());
        values.put("water_num_err", waterIndicator.getErrorNumber());
        values.put("water_temp_cible_reg", waterIndicator
                .getRegulationTargetTemperature());
        values.put("water_temp_cible_der", waterIndicator.getDerivativeTargetTemperature());
        values.put("water_temp_pied_deriv", waterIndicator
                .getFootTemperatureDerivative());
        values.put("water_temp_b_bal_prec_reg", waterIndicator
                .getTemperatureLowBallon());
        values.put("water_dur_tot_mode_deri", waterIndicator
                .getTotalDurationDerivativeMode());
        values.put("water_tim_mode_deri", waterIndicator.getTimerDerivativeMode());
        values.put("water_nb_h_c_vue_24h", waterIndicator
                .getNumberPeakHoursView24Hours());
        values.put("water_date_proch_h_c", waterIndicator.getDateNextPeakHour());
        values.put("water_duree_proch_h_c", waterIndicator.getDurationNextPeakHours());
        values.put("water_tarif_en_cours", waterIndicator.getCurrentPrice());
        values.put("water_stat_comp", waterIndicator.getCompressorState());
        values.put("water_vit_cons_lue_comp", waterIndicator
                .getSpeedSetpointCompressor());
        values.put("water_vit_reel_comp", waterIndicator.getRealSpeedCompressor());
        values.put("water_puiss_cons_comp", waterIndicator.getPowerConsumedCompressor());
        values.put("water_nb_restart", waterIndicator.getRestartNumber());
        values.put("water_ctn_h_histo", waterIndicator.getCounterHpHistoric());
        values.put("water_ctn_vmc", waterIndicator.getCounterVMCHistoric());
        values.put("water_ctn_evap", waterIndicator.getCounterEvaporator());
        values.put("water_ctn_h_bal", waterIndicator.getCounterHighBallon());
        values.put("water_ctn_b_bal", waterIndicator.getCounterLowBallon());
        values.put("water_p_mes", waterIndicator.getPresureMesure());
        values.put("water_deb_cons_v", waterIndicator
                .getDebitConsigneVentilation());
        values.put("water_vit_real_v", waterIndicator.getRealSpeedVentilation());
        // The three consumption totals are nested objects, each split into a current and a
        // previous column. Each must be non-null, or reading its value throws.
        values.put("water_conso_tot_venti_cur", waterIndicator.getConsoTotVentilation().getCurrentValue());
        values.put("water_conso_tot_venti_prev", waterIndicator.getConsoTotVentilation().getPreviousValue());
        values.put("water_water_conso_tot_pac_cur", waterIndicator.getConsoTotPac().getCurrentValue());
        values.put("water_conso_tot_pac_prev", waterIndicator.getConsoTotPac().getPreviousValue());
        values.put("water_conso_tot_elec_cur", waterIndicator.getConsoTotElectric().getCurrentValue());
        values.put("water_conso_tot_elec_prev", waterIndicator.getConsoTotElectric().getPreviousValue());
        // The fouling filter counter is written only on this non-demo water path. The demo water
        // row leaves it out.
        values.put("water_ff_cpt", waterIndicator.getCounterFoulingFilter());
        // The same lower-cased type that fills the type column also selects the destination URI,
        // so the two always agree.
        contentResolver.insert(AldesContract.ProductTable.buildUriWithProductType(productType),
                values);
    }

    /**
     * Air counterpart of updateWaterIndicator. It writes the same type and timestamp columns plus
     * the air fields, then inserts into the product table under the product type.
     */
    private void updateAirIndicator(AirIndicator airIndicator, String productType) {
        ContentResolver contentResolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put("type", productType);
        values.put("timestamp", getCurrentTimestamp());
        values.put("air_outside_tpt", airIndicator
                .getOutsideTemperature());
        values.put("air_reject_tpt", airIndicator
                .getRejectTemperature());
        values.put("air_tii_est", airIndicator.getIceEstimator());
        values.put("air_extf_sdp", airIndicator
                .getSpeedVentilationExtraction());
        values.put("air_vi_spd", airIndicator
                .getSpeedVentilationInsufflation());
        values.put("air_vv_tsn", airIndicator
                .getTensionVentilationInsufflation());
        values.put("air_ff_cpt", airIndicator.getCounterFoulingFilter());
        values.put("air_ffe_flw", airIndicator
                .getDebitVentilationExtraction());
        values.put("air_extf_flw", airIndicator
                .getTensionVentilationExtraction());
        values.put("air_dep_ind", airIndicator.getDepression());
        values.put("air_ext_tpt", airIndicator
                .getExtractionTemperature());
        values.put("air_cve_csn", airIndicator
                .getConsumptionVentilationOutside());
        values.put("air_vi_csn", airIndicator
                .getConsumptionVentilationInside());
        values.put("air_tte_csn", airIndicator
                .getConsumptionTotalEnergy());
        values.put("air_dtb_ind", airIndicator.getDtByPass());
        values.put("air_echange_pwr", airIndicator
                .getExchangerPower());
        values.put("air_spd", airIndicator.getSettledSpeed());
        values.put("air_exch_eng", airIndicator.getExchangerEnergy());
        // CO2VMC, and PM25VMC further down, are nested current/previous pairs. Both must be
        // non-null for this row to be built.
        values.put("air_co2_vmc_cur", airIndicator.getCO2VMC().getCurrentValue());
        values.put("air_co2_vmc_prev", airIndicator.getCO2VMC().getPreviousValue());
        values.put("air_temp_capt", airIndicator.getTemperature());
        values.put("air_hygr_capt", airIndicator.getHygrometry());
        values.put("air_co2_capt", airIndicator.getCO2());
        values.put("air_cov1_capt", airIndicator.getCOV1());
        values.put("air_cov2_capt", airIndicator.getCOV2());
        values.put("air_pm2_5_capt", airIndicator.getPM25());
        values.put("air_pm10_capt", airIndicator.getPM10());
        values.put("air_pm25_vmc_cur", airIndicator.getPM25VMC().getCurrentValue());
        values.put("air_pm25_vmc_prev", airIndicator.getPM25VMC().getPreviousValue());
        values.put("air_voc_vmc", airIndicator.getVOCVMC());

        // The air row goes to the same product table URI scheme as the water row. The type segment
        // is what separates rows of different product kinds.
        contentResolver.insert(AldesContract.ProductTable.buildUriWithProductType(productType),
                values);
    }

    /**
     * Writes the same columns as updateWaterIndicator except the fouling filter counter. It
     * inserts into the no-product table, so demo rows go to a different URI from real product
     * rows.
     */
    private void updateDemoWaterIndicator(WaterIndicator waterIndicator, String productType) {
        ContentResolver contentResolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put("type", productType);
        values.put("timestamp", getCurrentTimestamp());
        values.put("water_ahist_tsn", waterIndicator
                .getTensionAnodeHistoric());
        values.put("water_usr_mod", waterIndicator.getUserModeExpert());
        values.put("water_level_pwr", waterIndicator.getPowerLevel());
        values.put("water_modref_histo", waterIndicator
                .getRegulationModeHistoric());
        values.put("water_usr_setpt_tpt", waterIndicator
                .getUserTemperatureSetpoint());
        values.put("water_showr_state", waterIndicator.getShowerState());
        values.put("water_res_elec", waterIndicator.getResistanceElectric());
        values.put("water_dropt_tpt", waterIndicator.getDropTemperature());
        values.put("water_code_error", waterIndicator.getCodeError());
        values.put("water_clamp_output", waterIndicator.getClampOutput());
        values.put("water_s_low_air_tpt", waterIndicator
                .getSecureTemperatureAirLow());
        values.put("water_s_hig_air_tpt", waterIndicator
                .getSecureTemperatureAirHigh());
        values.put("water_screen_error", waterIndicator.getScreenError());
        values.put("water_timeout_comp", waterIndicator
                .getCompressorTimeout());
        values.put("water_err_capt_p", waterIndicator
                .getPressureSensorError());
        values.put("water_num_err", waterIndicator.getErrorNumber());
        values.put("water_temp_cible_reg", waterIndicator
                .getRegulationTargetTemperature());
        values.put("water_temp_cible_der", waterIndicator.getDerivativeTargetTemperature());
        values.put("water_temp_pied_deriv", waterIndicator
                .getFootTemperatureDerivative());
        values.put("water_temp_b_bal_prec_reg", waterIndicator
                .getTemperatureLowBallon());
        values.put("water_dur_tot_mode_deri", waterIndicator
                .getTotalDurationDerivativeMode());
        values.put("water_tim_mode_deri", waterIndicator.getTimerDerivativeMode());
        values.put("water_nb_h_c_vue_24h", waterIndicator
                .getNumberPeakHoursView24Hours());
        values.put("water_date_proch_h_c", waterIndicator.getDateNextPeakHour());
        values.put("water_duree_proch_h_c", waterIndicator.getDurationNextPeakHours());
        values.put("water_tarif_en_cours", waterIndicator.getCurrentPrice());
        values.put("water_stat_comp", waterIndicator.getCompressorState());
        values.put("water_vit_cons_lue_comp", waterIndicator
                .getSpeedSetpointCompressor());
        values.put("water_vit_reel_comp", waterIndicator.getRealSpeedCompressor());
        values.put("water_puiss_cons_comp", waterIndicator.getPowerConsumedCompressor());
        values.put("water_nb_restart", waterIndicator.getRestartNumber());
        values.put("water_ctn_h_histo", waterIndicator.getCounterHpHistoric());
        values.put("water_ctn_vmc", waterIndicator.getCounterVMCHistoric());
        values.put("water_ctn_evap", waterIndicator.getCounterEvaporator());
        values.put("water_ctn_h_bal", waterIndicator.getCounterHighBallon());
        values.put("water_ctn_b_bal", waterIndicator.getCounterLowBallon());
        values.put("water_p_mes", waterIndicator.getPresureMesure());
        values.put("water_deb_cons_v", waterIndicator
                .getDebitConsigneVentilation());
        values.put("water_vit_real_v", waterIndicator.getRealSpeedVentilation());
        // These nested consumption pairs are read exactly as on the normal path, so the same
        // non-null requirement applies in demo mode.
        values.put("water_conso_tot_venti_cur", waterIndicator.getConsoTotVentilation().getCurrentValue());
        values.put("water_conso_tot_venti_prev", waterIndicator.getConsoTotVentilation().getPreviousValue());
        values.put("water_water_conso_tot_pac_cur", waterIndicator.getConsoTotPac().getCurrentValue());
        values.put("water_conso_tot_pac_prev", waterIndicator.getConsoTotPac().getPreviousValue());
        values.put("water_conso_tot_elec_cur", waterIndicator.getConsoTotElectric().getCurrentValue());
        values.put("water_conso_tot_elec_prev", waterIndicator.getConsoTotElectric().getPreviousValue());
        // The destination, NoProductTable instead of ProductTable, and the missing fouling filter
        // column are the only differences from updateWaterIndicator.
        contentResolver.insert(AldesContract.NoProductTable.buildUriWithProductType(productType),
                values);
    }

    /**
     * Matches updateAirIndicator column for column. Only the destination, the no-product table,
     * differs.
     */
    private void updateDemoAirIndicator(AirIndicator airIndicator, String productType) {
        ContentResolver contentResolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put("type", productType);
        values.put("timestamp", getCurrentTimestamp());
        values.put("air_outside_tpt", airIndicator
                .getOutsideTemperature());
        values.put("air_reject_tpt", airIndicator
                .getRejectTemperature());
        values.put("air_tii_est", airIndicator.getIceEstimator());
        values.put("air_extf_sdp", airIndicator
                .getSpeedVentilationExtraction());
        values.put("air_vi_spd", airIndicator
                .getSpeedVentilationInsufflation());
        values.put("air_vv_tsn", airIndicator
                .getTensionVentilationInsufflation());
        values.put("air_ff_cpt", airIndicator.getCounterFoulingFilter());
        values.put("air_ffe_flw", airIndicator
                .getDebitVentilationExtraction());
        values.put("air_extf_flw", airIndicator
                .getTensionVentilationExtraction());
        values.put("air_dep_ind", airIndicator.getDepression());
        values.put("air_ext_tpt", airIndicator
                .getExtractionTemperature());
        values.put("air_cve_csn", airIndicator
                .getConsumptionVentilationOutside());
        values.put("air_vi_csn", airIndicator
                .getConsumptionVentilationInside());
        values.put("air_tte_csn", airIndicator
                .getConsumptionTotalEnergy());
        values.put("air_dtb_ind", airIndicator.getDtByPass());
        values.put("air_echange_pwr", airIndicator
                .getExchangerPower());
        values.put("air_spd", airIndicator.getSettledSpeed());
        values.put("air_exch_eng", airIndicator.getExchangerEnergy());
        // The CO2VMC and PM25VMC pairs must be non-null here too, since demo data is read the same
        // way.
        values.put("air_co2_vmc_cur", airIndicator.getCO2VMC().getCurrentValue());
        values.put("air_co2_vmc_prev", airIndicator.getCO2VMC().getPreviousValue());
        values.put("air_temp_capt", airIndicator.getTemperature());
        values.put("air_hygr_capt", airIndicator.getHygrometry());
        values.put("air_co2_capt", airIndicator.getCO2());
        values.put("air_cov1_capt", airIndicator.getCOV1());
        values.put("air_cov2_capt", airIndicator.getCOV2());
        values.put("air_pm2_5_capt", airIndicator.getPM25());
        values.put("air_pm10_capt", airIndicator.getPM10());
        values.put("air_pm25_vmc_cur", airIndicator.getPM25VMC().getCurrentValue());
        values.put("air_pm25_vmc_prev", airIndicator.getPM25VMC().getPreviousValue());
        values.put("air_voc_vmc", airIndicator.getVOCVMC());

        contentResolver.insert(AldesContract.NoProductTable.buildUriWithProductType(productType),
                values);
    }

    /**
     * Applies each command to the program table in list order. AirProgramFactory parses every
     * command string into a day, an hour and a mode, and the row addressed by that day and hour is
     * updated with the new mode.
     */
    private void updateAirProgram(@NonNull List<ProductCommand> commands) {
        ContentResolver contentResolver = getContentResolver();
        // One ContentValues instance is reused for every command instead of allocating one per
        // iteration.
        ContentValues values = new ContentValues();
        int commandSize = commands.size();

        for (int i = 0; i < commandSize; i++) {
            ProductCommand command = commands.get(i);
            String commandString = command.getCommand();
            // The day and hour together build the row's URI, while the mode parsed from the same
            // string is the only column written.
            String day = AirProgramFactory.getDayByString(commandString);

            values.put("mode", AirProgramFactory.getModeByString(commandString));

            // The selection and its arguments are null, so the row is chosen only by the day and
            // hour encoded in the URI.
            contentResolver.update(
                    AldesContract.ProgramTable.buildUriWithProgramDayAndProgramHour(day,
                            AirProgramFactory.getHour(commandString)),
                    values, null, null);
            // The values are cleared after each update, so the next command starts from an empty
            // set and no key from an earlier command is sent again.
            values.clear();
        }
    }

    /**
     * Returns Unix time in whole seconds, with the milliseconds truncated. For example,
     * 1500000123456 ms becomes 1500000123, and this value fills the timestamp column of every
     * indicator row.
     */
    private long getCurrentTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered within this app's process
     * get it. The success intent carries no extras.
     */
    private void broadcastGetProductSuccess() {
        Intent intent = new Intent("com.dalrivan.aldes.receiver.ACTION_PRODUCT_SUCCESS");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The failure intent carries the ApiException's status code and localized message. Receivers
     * can show the message and tell the -1 code, which keeps the update pending, apart from other
     * codes.
     */
    private void broadcastGetProductFailed(int statusCode, String errorMessage) {
        Intent intent = new Intent("com.dalrivan.aldes.receiver.ACTION_PRODUCT_FAILED");
        intent.putExtra("com.dalrivan.aldes.receiver.EXTRA_STATUS_CODE", statusCode);
        intent.putExtra("com.dalrivan.aldes.receiver.EXTRA_ERROR_MESSAGE", errorMessage);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
