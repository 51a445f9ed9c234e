// Stand-in for MPAndroidChart 2.x (not served here): only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * A vertical value axis, on the left or the right of the chart.
 */
public class YAxis extends AxisBase {

    /** Side of the chart an axis (and the data sets using it) belongs to. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mDependency;
    private boolean mStartAtZero = true;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private boolean mCustomAxisMax = false;
    private float mAxisMaxValue;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }

    /** @param startAtZero true to let the axis start at 0 instead of the smallest value */
    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return mStartAtZero;
    }

    /**
     * @param count number of labels and horizontal grid lines, from 2 to 25
     * @param force true to place exactly that many, evenly from the bottom to the top
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    /** @param max value at the top of the axis, whatever the data */
    public void setAxisMaxValue(float max) {
        mCustomAxisMax = true;
        mAxisMaxValue = max;
    }

    /** Lets the top of the axis follow the data again. */
    public void resetAxisMaxValue() {
        mCustomAxisMax = false;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public float getAxisMaxValue() {
        return mAxisMaxValue;
    }
}
