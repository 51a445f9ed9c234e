package cn.mitano.dalrivan.aldes.net.model.product;

import cn.mitano.dalrivan.aldes.net.model.statistic.Statistic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entity that contains information of the {@link Product} with the list of the {@link Statistic}
 */
public class ProductStatistic extends Product {

    /**
     * The JSON key is "statArray"; this must match the server exactly, or the list stays null.
     */
    @SerializedName("statArray")
    protected List<Statistic> mStats;

    /**
     * Constructor
     *
     * @param modem        The modem
     * @param reference    The reference
     * @param type         The type
     * @param serialNumber The serial number
     * @param stats        The stats
     */
    public ProductStatistic(String modem, String reference, String type, String serialNumber,
                            List<Statistic> stats) {
        super(modem, reference, type, serialNumber);
        this.mStats = stats;
    }


    public List<Statistic> getStats() {
        return mStats;
    }

    /**
     * The list is stored by reference, so later changes to it show through the getter.
     */
    public void setStats(List<Statistic> stats) {
        this.mStats = stats;
    }
}
