/*
 * A chart entry that carries, besides the plotted value, a real value that MarkerView rounds for
 * its text and icon, and an integer last position. Both stay 0 until their setters are called.
 */
package cn.mitano.dalrivan.aldes.second_part.statistic;

import com.github.mikephil.charting.data.Entry;

public class StatsEntry extends Entry {

    //region Fields
    private float mRealValue;
    private int mLastPosition;
    //endregion

    public StatsEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public float getRealValue() {
        return mRealValue;
    }

    public void setRealValue(float realValue) {
        mRealValue = realValue;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    public void setLastPosition(int position) {
        mLastPosition = position;
    }
}
