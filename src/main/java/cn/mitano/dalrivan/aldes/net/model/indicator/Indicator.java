package cn.mitano.dalrivan.aldes.net.model.indicator;

/**
 * Base entity of a product's indicators. The JSON key "indicatorType" ("AIR_Indicator" /
 * "WATER_Indicator") is the discriminator read by the RuntimeTypeAdapterFactory, which consumes
 * it, so it is not a serialized field here.
 */
public abstract class Indicator {

    /**
     * Transient: Gson neither writes nor reads it; only the constructor sets it.
     */
    private transient String mIndicatorType;

    protected Indicator(String indicatorType) {
        mIndicatorType = indicatorType;
    }
}
