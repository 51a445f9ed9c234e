// Stand-in for MaterialShowcaseView (not served here): only the members the app calls.
package uk.co.deanwild.materialshowcaseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-screen overlay showing one item of a sequence: the mask colour everywhere except a circle
 * around the target view, the content text next to the target (below it when the target is in the
 * upper half, above it otherwise) and the dismiss text. It swallows every touch; only a click on
 * the dismiss text ends it.
 */
public class MaterialShowcaseView extends FrameLayout {

    /** Called when the dismiss text is clicked. */
    public interface OnDismissListener {
        void onDismissed(MaterialShowcaseView view);
    }

    private final View mTarget;
    private final LinearLayout mContentBox;
    private final TextView mContentView;
    private final TextView mDismissView;
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final Rect mTargetRect = new Rect();
    private final int mMargin;
    private boolean mHasTarget;
    private OnDismissListener mDismissListener;

    public MaterialShowcaseView(Context context, View target, String content, String dismissText, ShowcaseConfig config) {
        super(context);
        mTarget = target;
        mMargin = dp(16);
        setWillNotDraw(false);
        // Touches never reach the views below the overlay.
        setClickable(true);

        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setColor(config.getMaskColor());

        mContentBox = new LinearLayout(context);
        mContentBox.setOrientation(LinearLayout.VERTICAL);
        mContentBox.setPadding(mMargin, mMargin, mMargin, mMargin);

        mContentView = new TextView(context);
        mContentView.setText(content);
        mContentView.setTextColor(Color.WHITE);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mContentBox.addView(mContentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mDismissView = new TextView(context);
        mDismissView.setText(dismissText);
        mDismissView.setTextColor(Color.WHITE);
        mDismissView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mDismissView.setTypeface(Typeface.DEFAULT_BOLD);
        mDismissView.setPadding(0, mMargin, 0, mMargin / 2);
        mDismissView.setClickable(true);
        mDismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams dismissParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dismissParams.gravity = Gravity.END;
        mContentBox.addView(mDismissView, dismissParams);

        addView(mContentBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    public TextView getContentTextView() {
        return mContentView;
    }

    public TextView getDismissTextView() {
        return mDismissView;
    }

    public View getTarget() {
        return mTarget;
    }

    /** Removes the overlay from its parent and tells the listener. */
    public void dismiss() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        if (mDismissListener != null) {
            OnDismissListener listener = mDismissListener;
            mDismissListener = null;
            listener.onDismissed(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        int boxHeight = mContentBox.getMeasuredHeight();

        mHasTarget = findTargetRect();
        int boxTop;
        if (!mHasTarget) {
            boxTop = (height - boxHeight) / 2;
        } else if (mTargetRect.centerY() < height / 2) {
            boxTop = mTargetRect.bottom + mMargin;
        } else {
            boxTop = mTargetRect.top - mMargin - boxHeight;
        }
        boxTop = Math.max(0, Math.min(boxTop, height - boxHeight));
        mContentBox.layout(0, boxTop, right - left, boxTop + boxHeight);
    }

    /** Target bounds in this view's coordinates; false when the target is not on screen. */
    private boolean findTargetRect() {
        if (mTarget == null || mTarget.getWindowToken() == null || mTarget.getWidth() == 0
                || mTarget.getHeight() == 0 || !mTarget.isShown()) {
            return false;
        }
        int[] targetPos = new int[2];
        int[] ownPos = new int[2];
        mTarget.getLocationInWindow(targetPos);
        getLocationInWindow(ownPos);
        int left = targetPos[0] - ownPos[0];
        int top = targetPos[1] - ownPos[1];
        mTargetRect.set(left, top, left + mTarget.getWidth(), top + mTarget.getHeight());
        return true;
    }

    /**
     * The overlay appears at once, drawn straight onto the canvas with no fade-in; the library
     * fades its overlay in by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mMaskPath.reset();
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mHasTarget) {
            float radius = (float) Math.hypot(mTargetRect.width(), mTargetRect.height()) / 2f + dp(4);
            mMaskPath.addCircle(mTargetRect.exactCenterX(), mTargetRect.exactCenterY(), radius, Path.Direction.CW);
        }
        canvas.drawPath(mMaskPath, mMaskPaint);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
