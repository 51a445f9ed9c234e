// Stand-in for MPAndroidChart 2.x (not served here): only the members the app calls.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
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
 * <li>double tap, long press, fling and (when scaling is enabled) pinch: the matching callback.</li>
 * </ul>
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    /** Kind of gesture a touch turned out to be. */
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    /** Factor applied by a double tap when double tap zoom is on */
    private static final float DOUBLE_TAP_ZOOM = 1.4f;

    private final LineChart mChart;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;

    private ChartGesture mLastGesture = ChartGesture.NONE;
    private boolean mDragging;
    private boolean mScaling;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private MotionEvent mCurrentEvent;

    public ChartTouchListener(LineChart chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        mScaleDetector = new ScaleGestureDetector(chart.getContext(), this);
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    /** @return the gesture of the current (or last) touch */
    public ChartGesture getLastGesture() {
        return mLastGesture;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        mCurrentEvent = event;
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            mDragging = false;
            mScaling = false;
            mDownX = mLastX = event.getX();
            mDownY = mLastY = event.getY();
            if (listener != null) {
                listener.onChartGestureStart(event, mLastGesture);
            }
        }

        if (mChart.isScaleEnabled()) {
            mScaleDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                onMove(event, listener);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                mDragging = false;
                mScaling = false;
                if (listener != null) {
                    listener.onChartGestureEnd(event, mLastGesture);
                }
                break;
            default:
                break;
        }
        mCurrentEvent = null;
        return true;
    }

    private void onMove(MotionEvent event, OnChartGestureListener listener) {
        float x = event.getX();
        float y = event.getY();
        if (!mDragging && !mScaling && mChart.isDragEnabled() && event.getPointerCount() == 1) {
            float dx = x - mDownX;
            float dy = y - mDownY;
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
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
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartDoubleTapped(e);
        }
        if (mChart.isDoubleTapToZoomEnabled() && mChart.isScaleEnabled()) {
            mChart.zoom(DOUBLE_TAP_ZOOM, 1f, e.getX(), e.getY());
            if (listener != null) {
                listener.onChartScale(e, DOUBLE_TAP_ZOOM, 1f);
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (mDragging || mScaling) {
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

    //region ScaleGestureDetector

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mScaling = true;
        mDragging = false;
        mLastGesture = mChart.isPinchZoomEnabled() ? ChartGesture.PINCH_ZOOM : ChartGesture.X_ZOOM;
        disallowParentIntercept(true);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        mChart.zoom(factor, 1f, detector.getFocusX(), detector.getFocusY());
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null && mCurrentEvent != null) {
            listener.onChartScale(mCurrentEvent, factor, 1f);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    //endregion
}
