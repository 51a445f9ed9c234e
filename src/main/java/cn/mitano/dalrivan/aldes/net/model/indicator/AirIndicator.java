/*
 * Holds the readings of an air product as Gson reads them from the indicator JSON. Each field maps
 * one upper-case key, the getters return the raw values without conversion, and there are no
 * setters. The no-argument constructor records the air type in the base class, because the
 * discriminator key never reaches these fields. The choice of float or int decides which JSON
 * values a field accepts: Gson rejects a fractional number for an int field, while float fields
 * keep decimals.
 */
package cn.mitano.dalrivan.aldes.net.model.indicator;

import cn.mitano.dalrivan.aldes.utils.Constants;

import com.google.gson.annotations.SerializedName;

/**
 * Indicators of an air product, read from the "indicator" object whose "indicatorType" is
 * "AIR_Indicator". A missing key leaves its field at 0 (null for the mode and the trends).
 */
public class AirIndicator extends Indicator {

    /**
     * Temperatures and energy values are float, so fractional readings survive parsing.
     */
    @SerializedName("AIR_OUTSIDE_TPT")
    private float mOutsideTemperature;

    @SerializedName("AIR_REJECT_TPT")
    private float mRejectTemperature;

    /**
     * Integer fields need whole numbers in the JSON; a value such as 12.5 makes parsing fail.
     */
    @SerializedName("AIR_TII_EST")
    private int mIceEstimator;

    @SerializedName("AIR_EXTF_SPD")
    private int mSpeedVentilationExtraction;

    @SerializedName("AIR_VI_SPD")
    private int mSpeedVentilationInsufflation;

    @SerializedName("AIR_VV_TSN")
    private int mTensionVentilationInsufflation;

    /**
     * Fouling of the filter in percent; 70 or more means the filter is full.
     */
    @SerializedName("AIR_FF_CPT")
    private int mCounterFoulingFilter;

    @SerializedName("AIR_FFE_FLW")
    private int mDebitVentilationExtraction;

    @SerializedName("AIR_EXTF_TSN")
    private int mTensionVentilationExtraction;

    @SerializedName("AIR_DEP_IND")
    private int mDepression;

    @SerializedName("AIR_EXT_TPT")
    private float mExtractionTemperature;

    @SerializedName("AIR_CVE_CSN")
    private float mConsumptionVentilationOutside;

    @SerializedName("AIR_VI_CSN")
    private float mConsumptionVentilationInside;

    @SerializedName("AIR_TTE_CSN")
    private float mConsumptionTotalEnergy;

    @SerializedName("AIR_DTB_IND")
    private int mDtByPass;

    @SerializedName("AIR_ECHANGE_PWR")
    private int mExchangerPower;

    @SerializedName("AIR_SET_SPD")
    private int mSettledSpeed;

    @SerializedName("AIR_EXCH_ENG")
    private float mExchangerEnergy;

    /**
     * Current and previous CO2 reading of the ventilation unit; must be present.
     */
    @SerializedName("AIR_CO2_VMC")
    private IndicatorTrendLong mCO2VMC;

    /**
     * Current and previous PM2.5 reading of the ventilation unit; must be present.
     */
    @SerializedName("AIR_PM25_VMC")
    private IndicatorTrendLong mPM25VMC;

    /**
     * VOC level 1 (good) to 3 (bad); 0 when the product has no VOC sensor.
     */
    @SerializedName("AIR_VOC_VMC")
    private int mVOCVMC;

    @SerializedName("AIR_TEMP_CAPT")
    private float mTemperature;

    @SerializedName("AIR_HYGR_CAPT")
    private int mHygrometry;

    /**
     * A missing key reads as 0, which cannot be told apart from a real reading of 0.
     */
    @SerializedName("AIR_CO2_CAPT")
    private int mCO2;

    @SerializedName("AIR_COV1_CAPT")
    private int mCOV1;

    @SerializedName("AIR_COV2_CAPT")
    private int mCOV2;

    @SerializedName("AIR_PM2_5_CAPT")
    private int mPM25;

    @SerializedName("AIR_PM10_CAPT")
    private int mPM10;

    /**
     * Mode letter of the product (Z, W, V, Y or X, see ModeFactory).
     */
    @SerializedName("AIR_CURRENT_MODE")
    private String mCurrentMode;

    /**
     * Gson calls this constructor when it builds the object, so the type is set before the fields
     * are filled.
     */
    public AirIndicator() {
        super(Constants.AIR_INDICATOR_TYPE);
    }

    public float getOutsideTemperature() {
        return mOutsideTemperature;
    }

    public float getRejectTemperature() {
        return mRejectTemperature;
    }

    public int getIceEstimator() {
        return mIceEstimator;
    }

    public int getSpeedVentilationExtraction() {
        return mSpeedVentilationExtraction;
    }

    public int getSpeedVentilationInsufflation() {
        return mSpeedVentilationInsufflation;
    }

    public int getTensionVentilationInsufflation() {
        return mTensionVentilationInsufflation;
    }

    public int getCounterFoulingFilter() {
        return mCounterFoulingFilter;
    }

    public int getDebitVentilationExtraction() {
        return mDebitVentilationExtraction;
    }

    public int getTensionVentilationExtraction() {
        return mTensionVentilationExtraction;
    }

    public int getDepression() {
        return mDepression;
    }

    public float getExtractionTemperature() {
        return mExtractionTemperature;
    }

    public float getConsumptionVentilationOutside() {
        return mConsumptionVentilationOutside;
    }

    public float getConsumptionVentilationInside() {
        return mConsumptionVentilationInside;
    }

    public float getConsumptionTotalEnergy() {
        return mConsumptionTotalEnergy;
    }

    public int getDtByPass() {
        return mDtByPass;
    }

    public int getExchangerPower() {
        return mExchangerPower;
    }

    public int getSettledSpeed() {
        return mSettledSpeed;
    }

    public float getExchangerEnergy() {
        return mExchangerEnergy;
    }

    /**
     * Returns null when AIR_CO2_VMC is missing, so check for null before calling getCurrentValue.
     */
    public IndicatorTrendLong getCO2VMC() {
        return mCO2VMC;
    }

    /**
     * Returns null when AIR_PM25_VMC is missing, the same as getCO2VMC.
     */
    public IndicatorTrendLong getPM25VMC() {
        return mPM25VMC;
    }

    /**
     * Callers need a separate branch for 0 before they treat the value as a level from 1 to 3.
     */
    public int getVOCVMC() {
        return mVOCVMC;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public int getHygrometry() {
        return mHygrometry;
    }

    public int getCO2() {
        return mCO2;
    }

    public int getCOV1() {
        return mCOV1;
    }

    public int getCOV2() {
        return mCOV2;
    }

    public int getPM25() {
        return mPM25;
    }

    public int getPM10() {
        return mPM10;
    }

    /**
     * Returns null when the key is missing, so compare a known letter against it rather than
     * calling methods on it.
     */
    public String getCurrentMode() {
        return mCurrentMode;
    }
}
