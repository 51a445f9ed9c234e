/*
 * Holds one snapshot of water-related indicator values read from JSON. Gson's SerializedName binds
 * each field to a fixed key, and a matching getter reads each value back. Instances come either
 * from Gson, which fills fields by reflection from a JSON object, or from the nested Builder. The
 * Builder collects values through chained setters and passes them to the single public constructor
 * in one fixed positional order. Apart from Gson's reflective writes, every field except the
 * current mode is assigned only at construction, and setCurrentMode is the one way to change a
 * built object. No member checks ranges, nulls or consistency between values.
 */
package cn.mitano.dalrivan.aldes.net.model.indicator;

import com.google.gson.annotations.SerializedName;

/**
 * Passes only the type string to Indicator; every other value lives in this subclass. The class
 * has no no-argument constructor, so Gson does not run the constructor below. It writes each
 * annotated field whose key appears in the JSON and leaves the rest at their Java defaults. An
 * absent key therefore reads back as 0, 0.0f, false or null rather than causing an error, and JSON
 * keys that match no field are ignored.
 */
public class WaterIndicator extends Indicator {

    /**
     * The annotation value, not the Java field name, is the JSON key Gson reads and writes.
     * Renaming the field is harmless, but changing the string stops it matching payloads that use
     * the old key. Keys are matched exactly, including case.
     */
    @SerializedName("WATER_AHIST_TSN")
    private int mTensionAnodeHistoric;

    @SerializedName("WATER_USR_MOD")
    private int mUserModeExpert;

    @SerializedName("WATER_LEVEL_PWR")
    private int mPowerLevel;

    @SerializedName("WATER_MODREF_HISTO")
    private int mRegulationModeHistoric;

    @SerializedName("WATER_USR_SETPT_TPT")
    private int mUserTemperatureSetpoint;

    @SerializedName("WATER_SHOWR_STATE")
    private int mShowerState;

    /**
     * Boolean fields take a JSON true or false for their keys. A primitive cannot hold null, so an
     * absent key leaves the field false, which cannot be told apart from an explicit false.
     */
    @SerializedName("WATER_IN_STATE")
    private boolean mInState;

    @SerializedName("WATER_RES_ELEC")
    private boolean mResistanceElectric;

    @SerializedName("WATER_DROPT_TPT")
    private int mDropTemperature;

    /**
     * Typed as String rather than a number, so the value is kept as received. Gson's string
     * handling also accepts a JSON number or boolean here and stores its text form. An absent key
     * leaves null, so readers of this value have to expect null.
     */
    @SerializedName("WATER_TEST_CUR")
    private String mTestCurrent;

    @SerializedName("WATER_CODE_ERROR")
    private boolean mCodeError;

    @SerializedName("WATER_CLAMP_OUTPUT")
    private boolean mClampOutput;

    @SerializedName("WATER_S_LOW_AIR_TPT")
    private boolean mSecureTemperatureAirLow;

    @SerializedName("WATER_S_HIG_AIR_TPT")
    private boolean mSecureTemperatureAirHigh;

    @SerializedName("WATER_TIMEOUT_COMP")
    private boolean mCompressorTimeout;

    /**
     * Same handling as the other String field: any JSON scalar is stored as text, and an absent
     * key gives null.
     */
    @SerializedName("WATER_ERR_CAPT_P")
    private String mPressureSensorError;

    @SerializedName("WATER_SCREEN_ERROR")
    private boolean mScreenError;

    /**
     * Like the other int fields, Gson reads this as a whole number. A fractional JSON number such
     * as 2.5 makes deserialization fail instead of being truncated, while a quoted integer such as
     * "3" is accepted as 3.
     */
    @SerializedName("WATER_NUM_ERR")
    private int mErrorNumber;

    /**
     * Float fields accept any JSON number, integral or fractional, so a payload value of 45 reads
     * back as 45.0f.
     */
    @SerializedName("WATER_TEMP_CIBLE_REG")
    private float mRegulationTargetTemperature;

    @SerializedName("WATER_TEMP_CIBLE_DER")
    private float mDerivativeTargetTemperature;

    @SerializedName("WATER_TEMP_PIED_DERIV")
    private float mFootTemperatureDerivative;

    @SerializedName("WATER_TEMP_B_BAL_PREC_REG")
    private float mTemperatureLowBallon;

    @SerializedName("WATER_DUR_TOT_MODE_DERI")
    private int mTotalDurationDerivativeMode;

    @SerializedName("WATER_TIM_MODE_DERI")
    private int mTimerDerivativeMode;

    @SerializedName("WATER_NB_H_C_VUE_24H")
    private int mNumberPeakHoursView24Hours;

    @SerializedName("WATER_DATE_PROCH_H_C")
    private int mDateNextPeakHour;

    @SerializedName("WATER_DUREE_PROCH_H_C")
    private int mDurationNextPeakHours;

    @SerializedName("WATER_TARIF_EN_COURS")
    private int mCurrentPrice;

    @SerializedName("WATER_STAT_COMP")
    private int mCompressorState;

    @SerializedName("WATER_VIT_CONS_LUE_COMP")
    private int mSpeedSetpointCompressor;

    @SerializedName("WATER_VIT_REEL_COMP")
    private int mRealSpeedCompressor;

    @SerializedName("WATER_PUISS_CONS_COMP")
    private int mPowerConsumedCompressor;

    @SerializedName("WATER_NB_RESTART")
    private int mRestartNumber;

    /**
     * The float counters keep only float precision, about seven significant digits. For example, a
     * JSON value of 123456789 is stored as 123456792.0f, because floats of that size are spaced 8
     * apart and the value rounds to the nearest multiple.
     */
    @SerializedName("WATER_CTN_HP_HISTO")
    private float mCounterHpHistoric;

    @SerializedName("WATER_CTN_VMC")
    private float mCounterVMCHistoric;

    @SerializedName("WATER_CTN_EVAP")
    private float mCounterEvaporator;

    @SerializedName("WATER_CTN_OPTION")
    private float mCounterOption;

    @SerializedName("WATER_CTN_H_BAL")
    private float mCounterHighBallon;

    @SerializedName("WATER_CTN_B_BAL")
    private float mCounterLowBallon;

    @SerializedName("WATER_P_MES")
    private int mPresureMesure;

    @SerializedName("WATER_DEB_CONS_V")
    private int mDebitConsigneVentilation;

    @SerializedName("WATER_VIT_REEL_V")
    private int mRealSpeedVentilation;

    /**
     * Nested object that Gson decodes into an IndicatorTrendLong using that class's own mapping. A
     * missing key or JSON null leaves the reference null.
     */
    @SerializedName("WATER_CONSO_TOT_VENTI")
    private IndicatorTrendLong mConsoTotVentilation;

    @SerializedName("WATER_CONSO_TOT_PAC")
    private IndicatorTrendLong mConsoTotPac;

    @SerializedName("WATER_CONSO_TOT_ELEC")
    private IndicatorTrendLong mConsoTotElectric;

    @SerializedName("WATER_FF_CPT")
    private int mCounterFoulingFilter;

    /**
     * The only field with a public setter, so a built indicator's mode can change after
     * construction while every other value stays fixed. It is the last parameter of the
     * constructor and the last argument passed by build.
     */
    @SerializedName("WATER_CURRENT_MODE")
    private String mCurrentMode;

    /**
     * Takes every value positionally, in the same order as the field declarations. With dozens of
     * adjacent int, float and boolean parameters, swapping two arguments of the same type still
     * compiles and silently puts values in the wrong fields. Nothing is validated or copied:
     * negative numbers, nulls and contradictory flags are stored exactly as given.
     */
    public WaterIndicator(String indicatorType,
                          int tensionAnodeHistoric,
                          int userModeExpert,
                          int powerLevel,
                          int regulationModeHistoric,
                          int userTemperatureSetpoint,
                          int showerState,
                          boolean inState,
                          boolean resistanceElectric,
                          int dropTemperature,
                          String testCurrent,
                          boolean codeError,
                          boolean clampOutput,
                          boolean secureTemperatureAirLow,
                          boolean secureTemperatureAirHigh,
                          boolean compressorTimeout,
                          String pressureSensorError,
                          boolean screenError,
                          int errorNumber,
                          float regulationTargetTemperature,
                          float derivativeTargetTemperature,
                          float footTemperatureDerivative,
                          float temperatureLowBallon,
                          int totalDurationDerivativeMode,
                          int timerDerivativeMode,
                          int numberPeakHoursView24Hours,
                          int dateNextPeakHour,
                          int durationNextPeakHours,
                          int currentPrice,
                          int compressorState,
                          int speedSetpointCompressor,
                          int realSpeedCompressor,
                          int powerConsumedCompressor,
                          int restartNumber,
                          float counterHpHistoric,
                          float counterVMCHistoric,
                          float counterEvaporator,
                          float counterOption,
                          float counterHighBallon,
                          float counterLowBallon,
                          int presureMesure,
                          int debitConsigneVentilation,
                          int realSpeedVentilation,
                          IndicatorTrendLong consoTotVentilation,
                          IndicatorTrendLong consoTotPac,
                          IndicatorTrendLong consoTotElectric,
                          int counterFoulingFilter,
                          String currentMode) {
        // The type string goes only to the superclass constructor; this class keeps no copy of it
        // and exposes no getter for it.
        super(indicatorType);
        this.mTensionAnodeHistoric = tensionAnodeHistoric;
        this.mUserModeExpert = userModeExpert;
        this.mPowerLevel = powerLevel;
        this.mRegulationModeHistoric = regulationModeHistoric;
        this.mUserTemperatureSetpoint = userTemperatureSetpoint;
        this.mShowerState = showerState;
        this.mInState = inState;
        this.mResistanceElectric = resistanceElectric;
        this.mDropTemperature = dropTemperature;
        this.mTestCurrent = testCurrent;
        this.mCodeError = codeError;
        this.mClampOutput = clampOutput;
        this.mSecureTemperatureAirLow = secureTemperatureAirLow;
        this.mSecureTemperatureAirHigh = secureTemperatureAirHigh;
        this.mCompressorTimeout = compressorTimeout;
        this.mPressureSensorError = pressureSensorError;
        this.mScreenError = screenError;
        this.mErrorNumber = errorNumber;
        this.mRegulationTargetTemperature = regulationTargetTemperature;
        this.mDerivativeTargetTemperature = derivativeTargetTemperature;
        this.mFootTemperatureDerivative = footTemperatureDerivative;
        this.mTemperatureLowBallon = temperatureLowBallon;
        this.mTotalDurationDerivativeMode = totalDurationDerivativeMode;
        this.mTimerDerivativeMode = timerDerivativeMode;
        this.mNumberPeakHoursView24Hours = numberPeakHoursView24Hours;
        this.mDateNextPeakHour = dateNextPeakHour;
        this.mDurationNextPeakHours = durationNextPeakHours;
        this.mCurrentPrice = currentPrice;
        this.mCompressorState = compressorState;
        this.mSpeedSetpointCompressor = speedSetpointCompressor;
        this.mRealSpeedCompressor = realSpeedCompressor;
        this.mPowerConsumedCompressor = powerConsumedCompressor;
        this.mRestartNumber = restartNumber;
        this.mCounterHpHistoric = counterHpHistoric;
        this.mCounterVMCHistoric = counterVMCHistoric;
        this.mCounterEvaporator = counterEvaporator;
        this.mCounterOption = counterOption;
        this.mCounterHighBallon = counterHighBallon;
        this.mCounterLowBallon = counterLowBallon;
        this.mPresureMesure = presureMesure;
        this.mDebitConsigneVentilation = debitConsigneVentilation;
        this.mRealSpeedVentilation = realSpeedVentilation;
        this.mConsoTotVentilation = consoTotVentilation;
        this.mConsoTotPac = consoTotPac;
        this.mConsoTotElectric = consoTotElectric;
        this.mCounterFoulingFilter = counterFoulingFilter;
        this.mCurrentMode = currentMode;
    }

    /**
     * Getters return the stored value with no conversion or defaulting. A value missing from the
     * JSON therefore comes back as the type's zero value, not as an error.
     */
    public int getTensionAnodeHistoric() {
        return mTensionAnodeHistoric;
    }

    public int getUserModeExpert() {
        return mUserModeExpert;
    }

    public int getPowerLevel() {
        return mPowerLevel;
    }

    public int getRegulationModeHistoric() {
        return mRegulationModeHistoric;
    }

    public int getUserTemperatureSetpoint() {
        return mUserTemperatureSetpoint;
    }

    public int getShowerState() {
        return mShowerState;
    }

    /**
     * Returns false both when the flag was sent as false and when its key was absent, since the
     * primitive field has no unset state.
     */
    public boolean getInState() {
        return mInState;
    }

    public boolean getResistanceElectric() {
        return mResistanceElectric;
    }

    public int getDropTemperature() {
        return mDropTemperature;
    }

    /**
     * May return null when the key was absent from the JSON or the Builder never received a value
     * for it.
     */
    public String getTestCurrent() {
        return mTestCurrent;
    }

    public boolean getCodeError() {
        return mCodeError;
    }

    public boolean getClampOutput() {
        return mClampOutput;
    }

    public boolean getSecureTemperatureAirLow() {
        return mSecureTemperatureAirLow;
    }

    public boolean getSecureTemperatureAirHigh() {
        return mSecureTemperatureAirHigh;
    }

    public boolean getCompressorTimeout() {
        return mCompressorTimeout;
    }

    public String getPressureSensorError() {
        return mPressureSensorError;
    }

    public boolean getScreenError() {
        return mScreenError;
    }

    public int getErrorNumber() {
        return mErrorNumber;
    }

    public float getRegulationTargetTemperature() {
        return mRegulationTargetTemperature;
    }

    public float getDerivativeTargetTemperature() {
        return mDerivativeTargetTemperature;
    }

    public float getFootTemperatureDerivative() {
        return mFootTemperatureDerivative;
    }

    public float getTemperatureLowBallon() {
        return mTemperatureLowBallon;
    }

    public int getTotalDurationDerivativeMode() {
        return mTotalDurationDerivativeMode;
    }

    public int getTimerDerivativeMode() {
        return mTimerDerivativeMode;
    }

    public int getNumberPeakHoursView24Hours() {
        return mNumberPeakHoursView24Hours;
    }

    public int getDateNextPeakHour() {
        return mDateNextPeakHour;
    }

    public int getDurationNextPeakHours() {
        return mDurationNextPeakHours;
    }

    public int getCurrentPrice() {
        return mCurrentPrice;
    }

    public int getCompressorState() {
        return mCompressorState;
    }

    public int getSpeedSetpointCompressor() {
        return mSpeedSetpointCompressor;
    }

    public int getRealSpeedCompressor() {
        return mRealSpeedCompressor;
    }

    public int getPowerConsumedCompressor() {
        return mPowerConsumedCompressor;
    }

    public int getRestartNumber() {
        return mRestartNumber;
    }

    /**
     * Returns the float as stored. Widening it to double for display does not recover digits lost
     * when the JSON value was narrowed to float.
     */
    public float getCounterHpHistoric() {
        return mCounterHpHistoric;
    }

    public float getCounterVMCHistoric() {
        return mCounterVMCHistoric;
    }

    public float getCounterEvaporator() {
        return mCounterEvaporator;
    }

    public float getCounterOption() {
        return mCounterOption;
    }

    public float getCounterHighBallon() {
        return mCounterHighBallon;
    }

    public float getCounterLowBallon() {
        return mCounterLowBallon;
    }

    public int getPresureMesure() {
        return mPresureMesure;
    }

    public int getDebitConsigneVentilation() {
        return mDebitConsigneVentilation;
    }

    public int getRealSpeedVentilation() {
        return mRealSpeedVentilation;
    }

    /**
     * Backed by an int field, so unlike the float counters it stays exact for every whole value up
     * to Integer.MAX_VALUE.
     */
    public int getCounterFoulingFilter() {
        return mCounterFoulingFilter;
    }

    /**
     * Returns the stored IndicatorTrendLong reference itself rather than a copy: the same object
     * Gson or the Builder supplied, or null.
     */
    public IndicatorTrendLong getConsoTotVentilation() {
        return mConsoTotVentilation;
    }

    public IndicatorTrendLong getConsoTotPac() {
        return mConsoTotPac;
    }

    public IndicatorTrendLong getConsoTotElectric() {
        return mConsoTotElectric;
    }

    /**
     * Reflects the latest setCurrentMode call if there was one, otherwise the value given at
     * construction or decoded from JSON.
     */
    public String getCurrentMode() {
        return mCurrentMode;
    }

    /**
     * Replaces the mode with no check and accepts null. Code sharing one instance sees the new
     * mode everywhere, and the shown code uses no synchronization around this write.
     */
    public void setCurrentMode(String currentMode) {
        mCurrentMode = currentMode;
    }

    /**
     * Mutable accumulator whose fields mirror the outer class one for one. Each setter stores a
     * value and returns this so calls can be chained, and build passes the current values to a new
     * WaterIndicator. Any field never set reaches the constructor as 0, 0.0f, false or null.
     */
    public static class Builder {
        /**
         * Used only as the argument for the superclass constructor through build; stays null
         * unless setIndicatorType is called.
         */
        private String mIndicatorType;
        private int mTensionAnodeHistoric;
        private int mUserModeExpert;
        private int mPowerLevel;
        private int mRegulationModeHistoric;
        private int mUserTemperatureSetpoint;
        private int mShowerState;
        private boolean mInState;
        private boolean mResistanceElectric;
        private int mDropTemperature;
        private String mTestCurrent;
        private boolean mCodeError;
        private boolean mClampOutput;
        private boolean mSecureTemperatureAirLow;
        private boolean mSecureTemperatureAirHigh;
        private boolean mCompressorTimeout;
        private String mPressureSensorError;
        private boolean mScreenError;
        private int mErrorNumber;
        private float mRegulationTargetTemperature;
        private float mDerivativeTargetTemperature;
        private float mFootTemperatureDerivative;
        private float mTemperatureLowBallon;
        private int mTotalDurationDerivativeMode;
        private int mTimerDerivativeMode;
        private int mNumberPeakHoursView24Hours;
        private int mDateNextPeakHour;
        private int mDurationNextPeakHours;
        private int mCurrentPrice;
        private int mCompressorState;
        private int mSpeedSetpointCompressor;
        private int mRealSpeedCompressor;
        private int mPowerConsumedCompressor;
        private int mRestartNumber;
        private float mCounterHpHistoric;
        private float mCounterVMCHistoric;
        private float mCounterEvaporator;
        private float mCounterOption;
        private float mCounterHighBallon;
        private float mCounterLowBallon;
        private int mPresureMesure;
        private int mDebitConsigneVentilation;
        private int mRealSpeedVentilation;
        private IndicatorTrendLong mConsoTotVentilation;
        private IndicatorTrendLong mConsoTotPac;
        private IndicatorTrendLong mConsoTotElectric;
        private int mCounterFoulingFilter;
        /**
         * No builder method assigns this field, so build passes null for the mode. The resulting
         * indicator gets a mode only through its own setCurrentMode.
         */
        private String mCurrentMode;

        /**
         * Setters may be called in any order and any number of times, and the last value wins.
         * Nothing is checked at set time or in build.
         */
        public Builder setIndicatorType(String indicatorType) {
            mIndicatorType = indicatorType;
            return this;
        }

        /**
         * Like every builder setter, stores the raw value with no range check. A primitive setter
         * cannot return a field to an unset state; it can only overwrite it, for example with 0.
         */
        public Builder setTensionAnodeHistoric(int tensionAnodeHistoric) {
            mTensionAnodeHistoric = tensionAnodeHistoric;
            return this;
        }

        public Builder setUserModeExpert(int userModeExpert) {
            mUserModeExpert = userModeExpert;
            return this;
        }

        public Builder setPowerLevel(int powerLevel) {
            mPowerLevel = powerLevel;
            return this;
        }

        public Builder setRegulationModeHistoric(int regulationModeHistoric) {
            mRegulationModeHistoric = regulationModeHistoric;
            return this;
        }

        public Builder setUserTemperatureSetpoint(int userTemperatureSetpoint) {
            mUserTemperatureSetpoint = userTemperatureSetpoint;
            return this;
        }

        public Builder setShowerState(int showerState) {
            mShowerState = showerState;
            return this;
        }

        public Builder setInState(boolean inState) {
            mInState = inState;
            return this;
        }

        public Builder setResistanceElectric(boolean resistanceElectric) {
            mResistanceElectric = resistanceElectric;
            return this;
        }

        public Builder setDropTemperature(int dropTemperature) {
            mDropTemperature = dropTemperature;
            return this;
        }

        /**
         * Accepts null, which build passes straight through to the indicator.
         */
        public Builder setTestCurrent(String testCurrent) {
            mTestCurrent = testCurrent;
            return this;
        }

        public Builder setCodeError(boolean codeError) {
            mCodeError = codeError;
            return this;
        }

        public Builder setClampOutput(boolean clampOutput) {
            mClampOutput = clampOutput;
            return this;
        }

        public Builder setSecureTemperatureAirLow(boolean secureTemperatureAirLow) {
            mSecureTemperatureAirLow = secureTemperatureAirLow;
            return this;
        }

        public Builder setSecureTemperatureAirHigh(boolean secureTemperatureAirHigh) {
            mSecureTemperatureAirHigh = secureTemperatureAirHigh;
            return this;
        }

        public Builder setCompressorTimeout(boolean compressorTimeout) {
            mCompressorTimeout = compressorTimeout;
            return this;
        }

        public Builder setPressureSensorError(String pressureSensorError) {
            mPressureSensorError = pressureSensorError;
            return this;
        }

        public Builder setScreenError(boolean screenError) {
            mScreenError = screenError;
            return this;
        }

        public Builder setErrorNumber(int errorNumber) {
            mErrorNumber = errorNumber;
            return this;
        }

        public Builder setRegulationTargetTemperature(float regulationTargetTemperature) {
            mRegulationTargetTemperature = regulationTargetTemperature;
            return this;
        }

        public Builder setDerivativeTargetTemperature(float derivativeTargetTemperature) {
            mDerivativeTargetTemperature = derivativeTargetTemperature;
            return this;
        }

        public Builder setFootTemperatureDerivative(float footTemperatureDerivative) {
            mFootTemperatureDerivative = footTemperatureDerivative;
            return this;
        }

        public Builder setTemperatureLowBallon(float temperatureLowBallon) {
            mTemperatureLowBallon = temperatureLowBallon;
            return this;
        }

        public Builder setTotalDurationDerivativeMode(int totalDurationDerivativeMode) {
            mTotalDurationDerivativeMode = totalDurationDerivativeMode;
            return this;
        }

        public Builder setTimerDerivativeMode(int timerDerivativeMode) {
            mTimerDerivativeMode = timerDerivativeMode;
            return this;
        }

        public Builder setNumberPeakHoursView24Hours(int numberPeakHoursView24Hours) {
            mNumberPeakHoursView24Hours = numberPeakHoursView24Hours;
            return this;
        }

        public Builder setDateNextPeakHour(int dateNextPeakHour) {
            mDateNextPeakHour = dateNextPeakHour;
            return this;
        }

        public Builder setDurationNextPeakHours(int durationNextPeakHours) {
            mDurationNextPeakHours = durationNextPeakHours;
            return this;
        }

        public Builder setCurrentPrice(int currentPrice) {
            mCurrentPrice = currentPrice;
            return this;
        }

        public Builder setCompressorState(int compressorState) {
            mCompressorState = compressorState;
            return this;
        }

        public Builder setSpeedSetpointCompressor(int speedSetpointCompressor) {
            mSpeedSetpointCompressor = speedSetpointCompressor;
            return this;
        }

        public Builder setRealSpeedCompressor(int realSpeedCompressor) {
            mRealSpeedCompressor = realSpeedCompressor;
            return this;
        }

        public Builder setPowerConsumedCompressor(int powerConsumedCompressor) {
            mPowerConsumedCompressor = powerConsumedCompressor;
            return this;
        }

        public Builder setRestartNumber(int restartNumber) {
            mRestartNumber = restartNumber;
            return this;
        }

        public Builder setCounterHpHistoric(float counterHpHistoric) {
            mCounterHpHistoric = counterHpHistoric;
            return this;
        }

        public Builder setCounterVMCHistoric(float counterVMCHistoric) {
            mCounterVMCHistoric = counterVMCHistoric;
            return this;
        }

        public Builder setCounterEvaporator(float counterEvaporator) {
            mCounterEvaporator = counterEvaporator;
            return this;
        }

        public Builder setCounterOption(float counterOption) {
            mCounterOption = counterOption;
            return this;
        }

        public Builder setCounterHighBallon(float counterHighBallon) {
            mCounterHighBallon = counterHighBallon;
            return this;
        }

        public Builder setCounterLowBallon(float counterLowBallon) {
            mCounterLowBallon = counterLowBallon;
            return this;
        }

        public Builder setPresureMesure(int presureMesure) {
            mPresureMesure = presureMesure;
            return this;
        }

        public Builder setDebitConsigneVentilation(int debitConsigneVentilation) {
            mDebitConsigneVentilation = debitConsigneVentilation;
            return this;
        }

        public Builder setRealSpeedVentilation(int realSpeedVentilation) {
            mRealSpeedVentilation = realSpeedVentilation;
            return this;
        }

        /**
         * Stores the reference, not a copy. If IndicatorTrendLong is mutable, changing that object
         * after this call also changes what every indicator built from this builder holds.
         */
        public Builder setConsoTotVentilation(IndicatorTrendLong consoTotVentilation) {
            mConsoTotVentilation = consoTotVentilation;
            return this;
        }

        public Builder setConsoTotPac(IndicatorTrendLong consoTotPac) {
            mConsoTotPac = consoTotPac;
            return this;
        }

        public Builder setConsoTotElectric(IndicatorTrendLong consoTotElectric) {
            mConsoTotElectric = consoTotElectric;
            return this;
        }

        public Builder setCounterFoulingFilter(int counterFoulingFilter) {
            mCounterFoulingFilter = counterFoulingFilter;
            return this;
        }

        /**
         * Can be called repeatedly. Each call creates a new indicator from the builder's current
         * values, and the builder keeps those values, so later setter calls affect only later
         * builds. The IndicatorTrendLong references are shared between the builder and every
         * indicator it builds.
         */
        public WaterIndicator build() {
            // Arguments follow the constructor's parameter order one for one. Because many
            // neighbouring arguments share a type, the compiler cannot catch a transposition, so
            // any new field must be inserted at the same position in both the parameter list and
            // this argument list.
            return new WaterIndicator(mIndicatorType,
                    mTensionAnodeHistoric,
                    mUserModeExpert,
                    mPowerLevel,
                    mRegulationModeHistoric,
                    mUserTemperatureSetpoint,
                    mShowerState,
                    mInState,
                    mResistanceElectric,
                    mDropTemperature,
                    mTestCurrent,
                    mCodeError,
                    mClampOutput,
                    mSecureTemperatureAirLow,
                    mSecureTemperatureAirHigh,
                    mCompressorTimeout,
                    mPressureSensorError,
                    mScreenError,
                    mErrorNumber,
                    mRegulationTargetTemperature,
                    mDerivativeTargetTemperature,
                    mFootTemperatureDerivative,
                    mTemperatureLowBallon,
                    mTotalDurationDerivativeMode,
                    mTimerDerivativeMode,
                    mNumberPeakHoursView24Hours,
                    mDateNextPeakHour,
                    mDurationNextPeakHours,
                    mCurrentPrice,
                    mCompressorState,
                    mSpeedSetpointCompressor,
                    mRealSpeedCompressor,
                    mPowerConsumedCompressor,
                    mRestartNumber,
                    mCounterHpHistoric,
                    mCounterVMCHistoric,
                    mCounterEvaporator,
                    mCounterOption,
                    mCounterHighBallon,
                    mCounterLowBallon,
                    mPresureMesure,
                    mDebitConsigneVentilation,
                    mRealSpeedVentilation,
                    mConsoTotVentilation,
                    mConsoTotPac,
                    mConsoTotElectric,
                    mCounterFoulingFilter,
                    mCurrentMode);
        }
    }
}
