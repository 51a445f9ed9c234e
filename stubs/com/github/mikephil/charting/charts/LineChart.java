// Stand-in for MPAndroidChart 2.x (not served here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;
import java.util.Locale;

/**
 * Line chart view.
 *
 * <p>Geometry: the data is drawn in a content rectangle inset by 10dp (plus the extra offsets, in
 * dp) from the view's padding, less the room taken by the axis labels that are drawn. Vertically a
 * value maps linearly from the axis minimum (0 when the axis starts at zero) at the bottom to the
 * axis maximum (the custom maximum if set, else the largest value) at the top. Horizontally x index
 * i maps to i / (getXValCount() - 1) of the content width, times the horizontal zoom, shifted by
 * the current translation (a single x value is centred). {@link #getPosition} gives that point.</p>
 *
 * <p>Selection: a single tap selects the entry whose x position is nearest to the tap (over all
 * data sets) and calls {@link OnChartValueSelectedListener#onValueSelected}; a tap when there is no
 * entry (no data, or a tap more than 10dp outside the content horizontally) clears the selection
 * and calls {@link OnChartValueSelectedListener#onNothingSelected}. The selection is kept in
 * {@link #getHighlighted()} until another tap, {@link #setData} or {@link #clear()}. Touches are
 * handled by a {@link ChartTouchListener}, which also calls the {@link OnChartGestureListener}.</p>
 *
 * <p>Without data (or with no entry) the no-data text is drawn in the middle, with the no-data
 * description under it.</p>
 */
public class LineChart extends View {

    /** Inset of the content from each side, in dp */
    private static final float BASE_OFFSET_DP = 10f;

    /** Size of axis and value texts, in dp */
    private static final float TEXT_SIZE_DP = 10f;

    /** Size of the no-data texts, in dp */
    private static final float INFO_TEXT_SIZE_DP = 12f;

    /** Largest horizontal zoom */
    private static final float MAX_ZOOM = 100f;

    private LineData mData;
    private String mDescription = "";
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;

    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;

    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDrawGridBackground = true;
    private boolean mDragEnabled = true;
    private boolean mTouchEnabled = true;
    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;

    private final Legend mLegend = new Legend();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final XAxis mXAxis = new XAxis();

    /** Selected entry, null when nothing is selected */
    private Highlight mHighlight;

    /** Horizontal zoom, at least 1 */
    private float mZoomX = 1f;

    /** Horizontal translation, in content widths: from 1 - mZoomX to 0 */
    private float mOffsetX = 0f;

    private final ChartTouchListener mTouchListener;

    private final RectF mContent = new RectF();
    private final Path mPath = new Path();
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFillPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextSize(dp(TEXT_SIZE_DP));
        mInfoPaint.setTextSize(dp(INFO_TEXT_SIZE_DP));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mTouchListener = new ChartTouchListener(this);
    }

    //region Data

    /** Shows new data; the selection is cleared. */
    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Removes the data and the selection; the no-data text is shown. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** @return true when there is no entry to draw */
    public boolean isEmpty() {
        return mData == null || mData.getYValCount() == 0;
    }

    //endregion

    //region Texts and appearance

    /** @param description text drawn in the bottom right corner (null or empty: none) */
    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
        invalidate();
    }

    /** Does nothing: this stand-in draws no border. */
    public void setBorderColor(int color) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** Room added around the content, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    //endregion

    //region Touch settings and listeners

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    /** Does nothing: the app turns zoom gestures off, and this stand-in has none. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    /** Does nothing: the app turns zoom gestures off, and this stand-in has none. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Does nothing: the app turns zoom gestures off, and this stand-in has none. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return false;
        }
        return mTouchListener.onTouch(this, event);
    }

    //endregion

    //region Viewport

    /** Back to no zoom and no translation. */
    public void fitScreen() {
        mZoomX = 1f;
        mOffsetX = 0f;
        invalidate();
    }

    /**
     * Multiplies the horizontal zoom by scaleX (the result is kept between 1 and 100), keeping the
     * content under the view x coordinate x in place. The vertical scale is not zoomed.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        if (Float.isNaN(scaleX) || Float.isInfinite(scaleX)) {
            return;
        }
        computeContentRect();
        float width = mContent.width();
        float anchor = width > 0f ? (x - mContent.left) / width : 0.5f;
        float dataPos = (anchor - mOffsetX) / mZoomX;
        mZoomX = Math.max(1f, Math.min(MAX_ZOOM, mZoomX * scaleX));
        mOffsetX = anchor - dataPos * mZoomX;
        clampOffset();
        invalidate();
    }

    /** Moves the view so that the given x index is in the horizontal middle (as far as possible). */
    public void centerViewTo(int xIndex, float yValue, YAxis.AxisDependency axis) {
        // This stub ignores yValue and axis and moves only horizontally; MPAndroidChart also
        // centres the view vertically on yValue.
        mOffsetX = 0.5f - xFraction(xIndex) * mZoomX;
        clampOffset();
        invalidate();
    }

    /** Moves the content by dX pixels (within the zoomed range). */
    public void translateBy(float dX) {
        computeContentRect();
        if (mContent.width() > 0f) {
            mOffsetX += dX / mContent.width();
            clampOffset();
            invalidate();
        }
    }

    /** @return the horizontal zoom (1 = whole data in view) */
    public float getZoomScaleX() {
        return mZoomX;
    }

    private void clampOffset() {
        mOffsetX = Math.max(1f - mZoomX, Math.min(0f, mOffsetX));
    }

    //endregion

    //region Positions

    /**
     * @return the point where the entry is drawn, in view coordinates
     */
    public PointF getPosition(Entry e, YAxis.AxisDependency axis) {
        computeContentRect();
        return new PointF(xPixel(e.getXIndex()), yPixel(e.getVal(), axis));
    }

    /** Part of the (unzoomed) content width at which x index lies. */
    private float xFraction(int xIndex) {
        int span = 0;
        if (mData != null) {
            span = Math.max(mData.getXValCount() - 1, mData.getXIndexMax());
        }
        if (span <= 0) {
            return 0.5f;
        }
        return (float) xIndex / span;
    }

    /** Needs computeContentRect() first. */
    private float xPixel(int xIndex) {
        return mContent.left + mContent.width() * (xFraction(xIndex) * mZoomX + mOffsetX);
    }

    /** Needs computeContentRect() first. */
    private float yPixel(float value, YAxis.AxisDependency axis) {
        float[] range = yRange(getAxis(axis));
        return mContent.bottom - (value - range[0]) / (range[1] - range[0]) * mContent.height();
    }

    /** Bottom and top values of an axis. */
    private float[] yRange(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (mData != null) {
            for (int pass = 0; pass < 2 && min == Float.MAX_VALUE; pass++) {
                // First the data sets using this axis; if none, all of them.
                for (LineDataSet set : mData.getDataSets()) {
                    if (set.getEntryCount() > 0 && (pass == 1 || set.getAxisDependency() == axis.getAxisDependency())) {
                        min = Math.min(min, set.getYMin());
                        max = Math.max(max, set.getYMax());
                    }
                }
            }
        }
        if (min == Float.MAX_VALUE) {
            min = 0f;
            max = 0f;
        }
        float bottom = axis.isStartAtZeroEnabled() ? Math.min(0f, min) : min;
        // Without a custom maximum, MPAndroidChart adds headroom above the largest value (10% of
        // the range by default); this stub uses the largest value itself, so the top entry sits on
        // the content's top edge.
        float top = axis.isAxisMaxCustom() ? axis.getAxisMaxValue() : max;
        if (!(top > bottom)) {
            top = bottom + 1f;
        }
        return new float[]{bottom, top};
    }

    private void computeContentRect() {
        float base = dp(BASE_OFFSET_DP);
        float left = getPaddingLeft() + base + dp(mExtraLeftOffset);
        float top = getPaddingTop() + base + dp(mExtraTopOffset);
        float right = getWidth() - getPaddingRight() - base - dp(mExtraRightOffset);
        float bottom = getHeight() - getPaddingBottom() - base - dp(mExtraBottomOffset);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += yLabelWidth(mAxisLeft) + dp(4);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right -= yLabelWidth(mAxisRight) + dp(4);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float room = mTextPaint.getTextSize() + dp(4);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= room;
            } else {
                top += room;
            }
        }
        mContent.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    private float yLabelWidth(YAxis axis) {
        float[] range = yRange(axis);
        return Math.max(mTextPaint.measureText(format(range[0])), mTextPaint.measureText(format(range[1])));
    }

    //endregion

    //region Selection

    /** @return the selected entry's highlight, or null */
    public Highlight getHighlighted() {
        return mHighlight;
    }

    /** @return the entry a highlight designates, or null */
    public Entry getEntryForHighlight(Highlight h) {
        if (h == null || mData == null) {
            return null;
        }
        LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        return set != null ? set.getEntryForXIndex(h.getXIndex()) : null;
    }

    /**
     * @return the highlight of the entry nearest to the view point by x (then by y), or null when
     * there is no entry or the point is more than 10dp outside the content horizontally
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) {
            return null;
        }
        computeContentRect();
        float tolerance = dp(BASE_OFFSET_DP);
        if (x < mContent.left - tolerance || x > mContent.right + tolerance) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            for (Entry e : set.getYVals()) {
                float dx = Math.abs(xPixel(e.getXIndex()) - x);
                float dy = Math.abs(yPixel(e.getVal(), set.getAxisDependency()) - y);
                if (dx < bestDx - 0.5f || (dx <= bestDx + 0.5f && dy < bestDy)) {
                    best = new Highlight(e.getXIndex(), i);
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        return best;
    }

    /**
     * What a single tap does: selects the entry nearest to the point and calls
     * onValueSelected, or clears the selection and calls onNothingSelected.
     *
     * @return the new selection, or null
     */
    public Highlight selectAtTouchPoint(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        select(h);
        return h;
    }

    private void select(Highlight h) {
        Entry entry = getEntryForHighlight(h);
        if (entry == null) {
            mHighlight = null;
            invalidate();
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = h;
            invalidate();
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(entry, h.getDataSetIndex(), h);
            }
        }
    }

    //endregion

    //region Drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeContentRect();

        if (isEmpty()) {
            drawNoData(canvas);
            return;
        }

        if (mDrawGridBackground && Color.alpha(mGridBackgroundColor) != 0) {
            mFillPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mFillPaint);
        }
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        drawXAxis(canvas);

        float margin = 0f;
        for (LineDataSet set : mData.getDataSets()) {
            margin = Math.max(margin, dp(set.getCircleSize()) + dp(set.getLineWidth()));
        }
        int save = canvas.save();
        canvas.clipRect(mContent.left - margin, 0, mContent.right + margin, getHeight());
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawHighlight(canvas);
        canvas.restoreToCount(save);

        drawDescription(canvas);
    }

    private void drawNoData(Canvas canvas) {
        mInfoPaint.setColor(mXAxis.getTextColor());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (!TextUtils.isEmpty(mNoDataText)) {
            canvas.drawText(mNoDataText, cx, cy, mInfoPaint);
        }
        if (!TextUtils.isEmpty(mNoDataTextDescription)) {
            canvas.drawText(mNoDataTextDescription, cx, cy + mInfoPaint.getTextSize() * 1.5f, mInfoPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] range = yRange(axis);
        int count = axis.getLabelCount();
        mLinePaint.setColor(axis.getGridColor());
        mLinePaint.setStrokeWidth(dp(0.75f));
        mTextPaint.setColor(axis.getTextColor());
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (count - 1);
            float y = mContent.bottom - mContent.height() * i / (count - 1);
            canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? mContent.left - dp(4) : mContent.right + dp(4);
                canvas.drawText(format(value), x, y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? mContent.bottom : mContent.top;
        mLinePaint.setColor(mXAxis.getGridColor());
        mLinePaint.setStrokeWidth(dp(0.75f));
        canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mLinePaint);

        List<String> labels = mData.getXVals();
        int count = labels.size();
        if (count == 0) {
            return;
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // Skip labels so that neighbours do not overlap.
        float widest = 0f;
        for (String label : labels) {
            widest = Math.max(widest, mTextPaint.measureText(label == null ? "" : label));
        }
        float spacing = count > 1 ? Math.abs(xPixel(1) - xPixel(0)) : Float.MAX_VALUE;
        int step = mXAxis.getSpaceBetweenLabels() + 1;
        if (spacing > 0f && spacing != Float.MAX_VALUE) {
            step = Math.max(step, (int) Math.ceil((widest + dp(4)) / spacing));
        }

        float baseline = bottom ? mContent.bottom + dp(4) + mTextPaint.getTextSize() : mContent.top - dp(4);
        for (int i = 0; i < count; i += step) {
            float x = xPixel(i);
            if (x < mContent.left - 1f || x > mContent.right + 1f) {
                continue;
            }
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
            if (mXAxis.isDrawLabelsEnabled() && labels.get(i) != null) {
                String label = labels.get(i);
                float half = mTextPaint.measureText(label) / 2f;
                float labelX = Math.max(half, Math.min(getWidth() - half, x + dp(mXAxis.getXOffset())));
                canvas.drawText(label, labelX, baseline, mTextPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getYVals();
        if (entries.isEmpty()) {
            return;
        }
        YAxis.AxisDependency axis = set.getAxisDependency();

        if (set.getLineWidth() > 0f && entries.size() > 1) {
            mPath.reset();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xPixel(e.getXIndex());
                float y = yPixel(e.getVal(), axis);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(mPath, mLinePaint);
        }

        float radius = dp(set.getCircleSize());
        if (radius > 0f) {
            mFillPaint.setColor(set.getCircleColor());
            for (Entry e : entries) {
                canvas.drawCircle(xPixel(e.getXIndex()), yPixel(e.getVal(), axis), radius, mFillPaint);
            }
        }

        if (set.isDrawValuesEnabled()) {
            mTextPaint.setColor(set.getColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                float y = yPixel(e.getVal(), axis) - radius - dp(3);
                canvas.drawText(format(e.getVal()), xPixel(e.getXIndex()), y, mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        Entry entry = getEntryForHighlight(mHighlight);
        if (entry == null) {
            return;
        }
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (Color.alpha(set.getHighLightColor()) == 0) {
            return;
        }
        float x = xPixel(entry.getXIndex());
        float y = yPixel(entry.getVal(), set.getAxisDependency());
        mLinePaint.setColor(set.getHighLightColor());
        mLinePaint.setStrokeWidth(dp(1f));
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
        canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
    }

    private void drawDescription(Canvas canvas) {
        if (TextUtils.isEmpty(mDescription)) {
            return;
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription, getWidth() - getPaddingRight() - dp(BASE_OFFSET_DP),
                getHeight() - getPaddingBottom() - dp(4), mTextPaint);
    }

    //endregion

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private static String format(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e9f) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
