// Stand-in for MPAndroidChart 2.x (not served here): only the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * What the x and y axes share: whether they are drawn, their labels and grid lines.
 */
public abstract class AxisBase {

    private boolean mEnabled = true;
    private boolean mDrawLabels = true;
    private int mGridColor = Color.GRAY;
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
