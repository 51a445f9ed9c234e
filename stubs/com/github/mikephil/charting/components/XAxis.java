// Stand-in for MPAndroidChart 2.x (not served here): only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis, labelled with the chart data's x values.
 */
public class XAxis extends AxisBase {

    /** Where the labels are drawn. */
    public enum XAxisPosition {
        /**
         * The library also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
         */
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mXOffset = 0f;
    private int mSpaceBetweenLabels = 4;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** @param offsetDp horizontal shift of the labels, in dp */
    public void setXOffset(float offsetDp) {
        // Kept in dp; the library converts it to pixels.
        mXOffset = offsetDp;
    }

    public float getXOffset() {
        return mXOffset;
    }

    /** @param spaceLabels minimum number of x values skipped between two labels */
    public void setSpaceBetweenLabels(int spaceLabels) {
        mSpaceBetweenLabels = Math.max(0, spaceLabels);
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }
}
