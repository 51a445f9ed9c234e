// Stand-in for MPAndroidChart 2.x (not served here): only the members the app calls.
package com.github.mikephil.charting.data;

/**
 * One value of a data set, placed at an index of the chart's x values.
 */
public class Entry {

    private float mVal;
    private int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public void setVal(float val) {
        mVal = val;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public void setXIndex(int xIndex) {
        mXIndex = xIndex;
    }

    @Override
    public String toString() {
        return "Entry{xIndex=" + mXIndex + ", val=" + mVal + "}";
    }
}
