package com.dalrivan.keyrnel.ui_lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that takes the width it is given and a height keeping the drawable's aspect ratio.
 *
 * Unlike adjustViewBounds alone, the image is also scaled up when the drawable is smaller than the
 * available width. A height limit (android:maxHeight or an at_most parent) is respected by
 * narrowing the view instead, unless its width is imposed.
 */
public class AdjustableImageView extends ImageView {

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // ImageView's own measuring is used when there is no size to keep (no drawable, or no
        // intrinsic size as with a colour drawable), when no width is given, or when the height is
        // imposed.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        float ratio = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // getMaxWidth() is Integer.MAX_VALUE unless maxWidth is set, so only a set limit narrows
        // the view here.
        if (widthMode == MeasureSpec.AT_MOST && getMaxWidth() < width) {
            width = getMaxWidth();
        }
        int contentWidth = Math.max(0, width - paddingH);
        // For a 400x200 drawable, 300 px wide, no padding: ratio 0.5, height 150.
        int height = Math.round(contentWidth * ratio) + paddingV;

        // Height limit: android:maxHeight and an at_most parent. The image is then narrowed
        // (if the width is not imposed), the view keeping the aspect ratio.
        int maxHeight = getMaxHeight();
        if (heightMode == MeasureSpec.AT_MOST) {
            maxHeight = Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
        if (height > maxHeight) {
            height = maxHeight;
            if (widthMode != MeasureSpec.EXACTLY) {
                // The width is recomputed from the clamped height: a 150 px limit with ratio 0.5
                // gives 300 px plus padding.
                width = Math.round(Math.max(0, height - paddingV) / ratio) + paddingH;
            }
        }
        setMeasuredDimension(width, height);
    }
}
