/*
 * Custom view that draws one stroked circle at a caller-supplied point, with its radius given in
 * dp, and lets every touch pass through. setPoint must be called before updatePoint, which moves
 * only x and redraws.
 */
package cn.mitano.dalrivan.aldes.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrivan.keyrnel.helpers.UIHelper;

public class CircleMarker extends View {

    private static final int DEFAULT_CIRCLE_COLOR = 0xFFFFFFFF;

    private int mCircleColor = DEFAULT_CIRCLE_COLOR;
    private float mCircleSize = 6f;

    private Paint mPaint;

    private PointF mPoint;

    public CircleMarker(Context context) {
        super(context);
        init();
    }

    public CircleMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();

        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    public void setPoint(PointF point) {
        // The caller's PointF is stored, not copied, so updatePoint also changes the caller's
        // object.
        mPoint = point;

        invalidate();
    }

    public void updatePoint(float x) {
        mPoint.set(x, mPoint.y);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Don't draw half or out of screen circles
        if (mPoint != null
                && mPoint.x >= UIHelper.convertDpToPixels(10f, getContext())
                && mPoint.x <= getWidth() - UIHelper.convertDpToPixels(10f, getContext())) {
            mPaint.setColor(mCircleColor);
            // The radius is converted from dp on every draw, so a size from setCircleSize, which
            // does not invalidate, shows up on the next redraw.
            canvas.drawCircle(mPoint.x, mPoint.y, UIHelper.convertDpToPixels(mCircleSize, getContext()), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches unconsumed, so they go on to other views.
        return false;
    }
}
