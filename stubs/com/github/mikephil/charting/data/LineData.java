// Stand-in for MPAndroidChart 2.x (not served here): only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything a line chart shows: the x labels and the data sets placed on them.
 */
public class LineData {

    private final List<String> mXVals;
    private final List<LineDataSet> mDataSets;

    /**
     * @param xVals    one label per x index (null: none)
     * @param dataSets the data sets (null: none)
     */
    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
        mDataSets = dataSets != null ? dataSets : new ArrayList<LineDataSet>();
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /** @return number of entries over all data sets */
    public int getYValCount() {
        int count = 0;
        for (LineDataSet set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** @return smallest entry value over all data sets (0 without entries) */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    /** @return largest entry value over all data sets (0 without entries) */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /** @return largest x index of any entry (-1 without entries) */
    public int getXIndexMax() {
        int max = -1;
        for (LineDataSet set : mDataSets) {
            for (Entry e : set.getYVals()) {
                max = Math.max(max, e.getXIndex());
            }
        }
        return max;
    }
}
