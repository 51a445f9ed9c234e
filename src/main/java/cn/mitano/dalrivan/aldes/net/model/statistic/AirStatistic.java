package cn.mitano.dalrivan.aldes.net.model.statistic;

import com.google.gson.annotations.SerializedName;

/**
 * Entity that define the statistics of the air's product
 */
public class AirStatistic extends Statistic {

    /**
     * Although named Co2, this holds the "pm25_vmc" JSON value, the air quality reading that
     * PopInAirStatsFragment grades.
     */
    @SerializedName("pm25_vmc")
    private float mCo2;

    /**
     * Constructor
     *
     * @param type the type of the statistic
     * @param date the date of the statistic
     * @param co2  the air quality value of the statistic
     */
    public AirStatistic(String type, String date, float co2) {
        super(type, date);
        mCo2 = co2;
    }

    public float getCo2() {
        return mCo2;
    }

    public void setCo2(float co2) {
        this.mCo2 = co2;
    }
}
