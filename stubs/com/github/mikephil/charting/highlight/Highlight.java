// Stand-in for MPAndroidChart 2.x (not served here): only the members the app calls.
package com.github.mikephil.charting.highlight;

/**
 * The selected entry of a chart: its x index and the index of its data set.
 */
public class Highlight {

    private final int mXIndex;
    private final int mDataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    /** @return true when the other highlight designates the same entry */
    public boolean equalTo(Highlight other) {
        // The library also compares the stack index.
        return other != null && other.mXIndex == mXIndex && other.mDataSetIndex == mDataSetIndex;
    }

    @Override
    public String toString() {
        return "Highlight{xIndex=" + mXIndex + ", dataSetIndex=" + mDataSetIndex + "}";
    }
}
