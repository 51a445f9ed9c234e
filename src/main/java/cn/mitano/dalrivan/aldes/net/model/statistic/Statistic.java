package cn.mitano.dalrivan.aldes.net.model.statistic;

import com.google.gson.annotations.SerializedName;

/**
 * Base entity of a product statistic. The JSON key "type" ("AirStatistic" / "WaterStatistic") is
 * the discriminator read by the RuntimeTypeAdapterFactory, which consumes it, so it is not a
 * serialized field here.
 */
public abstract class Statistic {

    /**
     * Transient: Gson skips it both ways, so it holds only what the constructor was given.
     */
    private transient String mType;

    /**
     * The date of the statistic, "yyyy-MM-ddTHH:mm:ss".
     */
    @SerializedName("date")
    private String mDate;

    /**
     * Constructor
     *
     * @param type the type of the statistic
     * @param date the date of the statistic
     */
    protected Statistic(String type, String date) {
        mType = type;
        mDate = date;
    }

    /**
     * The raw string from JSON, not parsed here.
     */
    public String getDate() {
        return mDate;
    }
}
