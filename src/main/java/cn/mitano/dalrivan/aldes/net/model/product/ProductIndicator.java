package cn.mitano.dalrivan.aldes.net.model.product;

import cn.mitano.dalrivan.aldes.net.model.indicator.Indicator;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entity that contains information of the {@link Product} with its {@link Indicator}
 */
public class ProductIndicator extends Product {

    @SerializedName("indicator")
    private Indicator mIndicators;

    /**
     * The JSON key is "week_planning", not "commands"; this is null when the key is absent and
     * empty when the server sends an empty array.
     */
    @SerializedName("week_planning")
    private List<ProductCommand> mCommands;

    /**
     * Constructor
     *
     * @param modem        The modem
     * @param reference    The reference
     * @param type         The type
     * @param serialNumber The serial number
     * @param indicators   the Indicator of the product
     */
    public ProductIndicator(String modem, String reference, String type, String serialNumber,
                            Indicator indicators) {
        // The base product fields are set first; the weekly commands are never set here, so they
        // stay null for objects built with this constructor.
        super(modem, reference, type, serialNumber);
        this.mIndicators = indicators;
    }

    /**
     * Gets indicators.
     *
     * @return the indicators
     */
    public Indicator getIndicators() {
        return mIndicators;
    }

    public List<ProductCommand> getCommands() {
        return mCommands;
    }

}
