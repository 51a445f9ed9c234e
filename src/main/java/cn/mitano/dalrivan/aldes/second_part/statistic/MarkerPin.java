package cn.mitano.dalrivan.aldes.second_part.statistic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.mitano.dalrivan.aldes.R;

/**
 * The pointer under the {@link MarkerView} bubble: a triangle pointing down, as wide as twice the
 * view's height, centred on the view and shifted horizontally by the offset (negative = left),
 * but never drawn outside the view.
 */
public class MarkerPin extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private int mOffset;

    public MarkerPin(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.white_background));
    }

    /**
     * @param offset horizontal shift of the pointer from the centre, in pixels
     */
    public void setOffset(int offset) {
        if (mOffset != offset) {
            mOffset = offset;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Nothing is drawn when the padding leaves no room.
        if (right <= left || bottom <= top) {
            return;
        }
        // Half the base equals the height, reduced when the view is narrower than twice its
        // height: 20 px high and 30 px wide gives 15.
        float halfBase = Math.min(bottom - top, (right - left) / 2f);
        float tipX = (left + right) / 2f + mOffset;
        // Clamped so the whole base stays inside the padding: with left 0, right 100 and halfBase
        // 10, tipX stays within 10..90.
        tipX = Math.max(left + halfBase, Math.min(right - halfBase, tipX));

        // The path is reused across draws, so it is reset first.
        mPath.reset();
        mPath.moveTo(tipX - halfBase, top);
        mPath.lineTo(tipX + halfBase, top);
        mPath.lineTo(tipX, bottom);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
