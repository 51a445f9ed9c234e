/*
 * Day toggle button whose look is decided at draw time from two flags. When not selected it shows
 * the unselected background. When selected it shows the selected background, or, in edit mode, the
 * edit variant last picked by changeSelectedDrawable. Outside edit mode it measures itself square.
 */
package cn.mitano.dalrivan.aldes.utils.air_program;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import cn.mitano.dalrivan.aldes.R;

public class DaySelectorButton extends Button {
    /**
     * The fields are public, but writing them directly skips invalidate(); the methods below
     * redraw for you.
     */
    public boolean isSelected = false;
    public boolean isEditing = false;
    /**
     * Starts at 0. changeSelectedDrawable must run before a selected button is drawn in edit mode,
     * because onDraw loads this id as a drawable.
     */
    private int drawableEditID;

    public DaySelectorButton(Context context) {
        super(context);
    }

    public DaySelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DaySelectorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The background is chosen before super.onDraw so the text is drawn over the current state's
     * drawable.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // state of the button
        if (isSelected) {
            if (isEditing)
                setBackground(ContextCompat.getDrawable(getContext(), drawableEditID)); // change color for edit mode
            else
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.day_button_selected));
        } else {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.day_button_unselected));
        }

        // call onDraw of the superclass
        super.onDraw(canvas);
    }

    /**
     * Always redraws, even though it only flips the flag.
     */
    public void toggleSelected() {
        isSelected = !isSelected;
        invalidate(); // refresh the view
    }

    /**
     * Redraws only on a real change, so repeated calls with the same value cost nothing.
     */
    public void setEditing(boolean isEditing) {
        if (this.isEditing != isEditing) {
            this.isEditing = isEditing;
            invalidate(); // refresh the view
        }
    }

    /**
     * Same change-only guard as setEditing.
     */
    public void changeSelectedState(boolean isSelected) {
        if (this.isSelected != isSelected) {
            this.isSelected = isSelected;
            invalidate(); // refresh the view
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // skip this method when edit mode is activated to avoid rounded edit buttons
        if (!isEditing) {
            // The smaller spec size becomes an EXACTLY spec for the other side. For example, 80
            // wide by 120 high passes height as EXACTLY 80, giving an 80x80 button.
            int originalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int originalHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            if (originalWidth < originalHeight) {
                super.onMeasure(widthMeasureSpec,
                        View.MeasureSpec.makeMeasureSpec(originalWidth, View.MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(originalHeight, View.MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Picks one of four edit backgrounds from the two flags, with both open taking precedence. It
     * redraws, but the choice only shows while the button is selected and editing.
     */
    public void changeSelectedDrawable(boolean leftOpen, boolean rightOpen) {

        if (leftOpen && rightOpen) {
            drawableEditID = R.drawable.day_button_edit_both;
        } else if (leftOpen) {
            drawableEditID = R.drawable.day_button_edit_left;
        } else if (rightOpen) {
            drawableEditID = R.drawable.day_button_edit_rigth;
        } else {
            drawableEditID = R.drawable.day_button_edit_none;
        }

        invalidate();
    }
}
