package cn.mitano.dalrivan.aldes.net.model.indicator;

import com.google.gson.annotations.SerializedName;

/**
 * A value with its previous reading: {"current": long, "previous": long}.
 */
public class IndicatorTrendLong {

    /**
     * Long, so values beyond int range still parse; a missing key reads as 0.
     */
    @SerializedName("current")
    private long mCurrentValue;

    @SerializedName("previous")
    private long mPreviousValue;

    public long getCurrentValue() {
        return mCurrentValue;
    }

    public long getPreviousValue() {
        return mPreviousValue;
    }
}
