package cn.mitano.dalrivan.aldes.net.model.statistic;

import com.google.gson.annotations.SerializedName;

/**
 * Entity that define the statistics of the air's product
 */
public class AirStatistic extends Statistic {

    /**
     * The "pm25_vmc" JSON value, the air quality reading that PopInAirStatsFragment grades.
     */
    @SerializedName("pm25_vmc")
    private float mPM25VMC;

    /**
     * Constructor
     *
     * @param type the type of the statistic
     * @param date the date of the statistic
     * @param pm25VMC the air quality value of the statistic
     */
    public AirStatistic(String type, String date, float pm25VMC) {
        super(type, date);
        mPM25VMC = pm25VMC;
    }

    public float getPM25VMC() {
        return mPM25VMC;
    }

    public void setPM25VMC(float pm25VMC) {
        this.mPM25VMC = pm25VMC;
    }
}
