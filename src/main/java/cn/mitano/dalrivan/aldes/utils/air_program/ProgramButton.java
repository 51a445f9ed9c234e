/*
 * Draws one 15-degree segment of a ring and acts as a toggle button. onMeasure derives the radius
 * and two bounding circles from the view size. onDraw fills the segment between them and outlines
 * it in white. onTouchEvent accepts only touches inside that segment, and a click flips
 * `selected`, whose colour overrides the state colour.
 */
package cn.mitano.dalrivan.aldes.utils.air_program;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.mitano.dalrivan.aldes.R;

import com.dalrivan.keyrnel.helpers.UIHelper;

public class ProgramButton extends View implements View.OnClickListener {

    private static final String TAG = ProgramButton.class.getSimpleName();
    /**
     * Only these values have colours. Any other state draws a transparent fill with the white
     * border still visible.
     */
    public static final int NO_STATE = 0;
    public static final int HOLIDAYS_STATE = 1;
    public static final int DAILY_STATE = 2;
    public static final int COOK_STATE = 3;
    public static final int GUESTS_STATE = 4;
    private RectF outerCircle;
    private RectF innerCircle;
    private Paint paint;
    private Path mPath;
    private float startAngle;
    private int mState;
    /**
     * Public, so writing it directly needs a manual invalidate() to show the change.
     */
    public boolean selected;
    private float radius;
    /**
     * Holds 1dp while the outer circle is set, then 0.3 * radius. onTouchEvent uses that final
     * value as the ring's thickness.
     */
    private float adjust;


    public ProgramButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the first ProgramButton styleable attribute as the segment's start angle,
        // defaulting to 0 degrees.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgramButton, 0, 0);
        try {
            startAngle = attributes.getFloat(0, 0f);
        } finally {
            attributes.recycle();
        }
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(UIHelper.convertDpToPixels(1f, getContext()));
        mPath = new Path();
        outerCircle = new RectF();
        innerCircle = new RectF();
        mState = NO_STATE;
        selected = false;

        // Starts disabled, so View's touch handling does not fire onClick until setEnabled(true)
        // is called.
        setEnabled(false);
        setOnClickListener(this);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill is drawn before the border so the white stroke sits on top. The 15-degree sweep
        // must match the 15f used in onTouchEvent.
        drawInside(canvas, paint, startAngle, 15.0f);
        drawBorder(canvas, paint, startAngle, 15.0f);
    }

    public void drawInside(Canvas canvas, Paint paint, float start, float sweep) {
        paint.setStyle(Paint.Style.FILL);
        int color = setColorWithState();
        paint.setColor(color);

        mPath.reset();
        // With forceMoveTo false, each arc is joined by a straight line. The outer arc runs
        // forward, the inner arc runs back, and close() seals the annular sector.
        mPath.arcTo(outerCircle, start, sweep, false);
        mPath.arcTo(innerCircle, start + sweep, -sweep, false);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }

    /**
     * `selected` wins over mState. Otherwise mState picks its colour resource, and unknown states
     * are transparent.
     */
    private int setColorWithState() {
        int color;
        if (selected) {
            color = ContextCompat.getColor(getContext(), R.color.selected_state);
        } else {
            switch (mState) {
                case HOLIDAYS_STATE:
                    color = ContextCompat.getColor(getContext(), R.color.holidays_state);
                    break;
                case DAILY_STATE:
                    color = ContextCompat.getColor(getContext(), R.color.daily_state);
                    break;
                case COOK_STATE:
                    color = ContextCompat.getColor(getContext(), R.color.cook_state);
                    break;
                case GUESTS_STATE:
                    color = ContextCompat.getColor(getContext(), R.color.guests_state);
                    break;
                default:
                    color = Color.TRANSPARENT;
            }
        }

        return color;
    }

    public void drawBorder(Canvas canvas, Paint paint, float start, float sweep) {
        // The paint is shared with drawInside, so style and colour are reset on every call.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);

        mPath.reset();
        mPath.arcTo(outerCircle, start, sweep, false);
        mPath.arcTo(innerCircle, start + sweep, -sweep, false);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The geometry uses the spec sizes. For example, 200x300 gives radius 100. At density 2
        // the outer rect is (2,2,198,198), and with adjust 30 the inner rect is (30,30,170,170).
        radius = Math.min(width, height) / 2;
        adjust = UIHelper.convertDpToPixels(1f, getContext());
        outerCircle.set(adjust, adjust, radius * 2 - adjust, radius * 2 - adjust);
        adjust = 0.3f * radius;
        innerCircle.set(adjust, adjust, radius * 2 - adjust, radius * 2 - adjust);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - radius;
        float y = event.getY() - radius;
        double distanceFromCenter = Math.sqrt(Math.pow(x, 2d) + Math.pow(y, 2d));
        // atan2 is called with the arguments swapped, and 450 minus it, mod 360, becomes the
        // clockwise screen angle that arcTo uses. A touch right of centre (x=10, y=0) gives 0, and
        // one below centre (x=0, y=10) gives 90.
        double angle = (450d - Math.toDegrees(Math.atan2(x, y))) % 360d;
        // only handle touches that fall inside this ring segment
        return (distanceFromCenter < radius)
                && (distanceFromCenter > (radius - adjust))
                && (angle > startAngle)
                && (angle < (startAngle + 15f))
                && super.onTouchEvent(event);
    }


    @Override
    public void onClick(View v) {
        // Each accepted click flips `selected` and redraws, swapping between the selected colour
        // and the state colour.
        selected = !selected;
        invalidate();
    }
}
