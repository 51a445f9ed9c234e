// Stand-in for MPAndroidChart 2.x (not served here): only the members the app calls.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Turns the touches on a {@link LineChart} into chart gestures:
 * <ul>
 * <li>finger down / up: {@link OnChartGestureListener#onChartGestureStart} /
 * {@link OnChartGestureListener#onChartGestureEnd};</li>
 * <li>single tap: {@link OnChartGestureListener#onChartSingleTapped}, then the entry nearest to the
 * tap (by x) is selected, see {@link LineChart#selectAtTouchPoint(float, float)};</li>
 * <li>horizontal drag (when drag is enabled): moves the zoomed content,
 * {@link OnChartGestureListener#onChartTranslate};</li>
 * <li>double tap, long press and fling: the matching callback.</li>
 * </ul>
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {

    /** Kind of gesture a touch turned out to be. */
    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private final LineChart mChart;
    private final GestureDetector mGestureDetector;
    private final int mTouchSlop;

    private ChartGesture mLastGesture = ChartGesture.NONE;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;

    public ChartTouchListener(LineChart chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            mDragging = false;
            mDownX = mLastX = event.getX();
            mDownY = mLastY = event.getY();
            if (listener != null) {
                listener.onChartGestureStart(event, mLastGesture);
            }
        }

        mGestureDetector.onTouchEvent(event);

        // This stub handles only one-finger drags and taps. MPAndroidChart's listener also
        // pinch-zooms when a second finger goes down and reports that through onChartScale, which
        // nothing here ever calls.
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                onMove(event, listener);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                mDragging = false;
                if (listener != null) {
                    listener.onChartGestureEnd(event, mLastGesture);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onMove(MotionEvent event, OnChartGestureListener listener) {
        float x = event.getX();
        float y = event.getY();
        if (!mDragging && mChart.isDragEnabled() && event.getPointerCount() == 1) {
            float movedX = x - mDownX;
            float movedY = y - mDownY;
            if (Math.abs(movedX) > mTouchSlop && Math.abs(movedX) > Math.abs(movedY)) {
                mDragging = true;
                mLastGesture = ChartGesture.DRAG;
                mLastX = x;
                mLastY = y;
                // A zoomed chart keeps the horizontal drag for itself.
                if (mChart.getZoomScaleX() > 1f) {
                    disallowParentIntercept(true);
                }
            }
        }
        if (mDragging) {
            float dX = x - mLastX;
            float dY = y - mLastY;
            mLastX = x;
            mLastY = y;
            if (dX != 0f || dY != 0f) {
                mChart.translateBy(dX);
                if (listener != null) {
                    listener.onChartTranslate(event, dX, dY);
                }
            }
        }
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = mChart.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    //region GestureDetector

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartSingleTapped(e);
        }
        mChart.selectAtTouchPoint(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Here a double tap only tells the listener. In MPAndroidChart it also zooms the chart in
        // when double-tap zoom is enabled.
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartDoubleTapped(e);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (mDragging) {
            return;
        }
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }

    //endregion
}
