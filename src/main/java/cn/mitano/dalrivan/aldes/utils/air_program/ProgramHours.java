/*
 * Draws the 24 hour labels around a circle, one every 15 degrees, starting at the top and going
 * clockwise. onMeasure works out the label radius and two ovals from the smaller side of the
 * measured space. onDraw then places the labels using that radius, so a measure pass must come
 * before drawing. drawCurrentHour builds a thin wedge between the two ovals at the angle of the
 * current time.
 */
package cn.mitano.dalrivan.aldes.utils.air_program;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.dalrivan.keyrnel.helpers.UIHelper;

import java.util.Calendar;

public class ProgramHours  extends View {

    /** Name of this class. */
    private static final String TAG = ProgramHours.class.getSimpleName();

    private float numberRadius;
    Path mPath = new Path();

    RectF outerCircle = new RectF();
    RectF innerCircle = new RectF();

    boolean is24format;

    public ProgramHours(Context context, AttributeSet attrs) {
        super(context,attrs);
        // The clock format is read once, when the view is built, so a later change to the system
        // setting only shows after the view is recreated.
        is24format = DateFormat.is24HourFormat(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNumber(canvas);
    }

    private void drawNumber(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size scales with the ring, for example a radius of 120 px gives 18 px text.
        int textSize = (int) (numberRadius * 0.15);
        paint.setTextSize(textSize);

        /* Draws the time on the clock */
        for(int i=0; i<24; i++){
            // Subtracting 90 puts hour 0 at the top, because screen y grows downward; hour 6 lands
            // at 0 degrees, on the right.
            double angle = i*15-90;
            int xPos = (int) (canvas.getWidth() / 2 + numberRadius * Math.cos(Math.toRadians(angle)));
            // Subtracting half of (descent + ascent), where ascent is negative, moves the baseline
            // so that the glyphs are centred vertically on the computed point.
            int yPos = (int) (canvas.getHeight() / 2 + numberRadius * Math.sin(Math.toRadians(angle))
                - ((paint.descent() + paint.ascent()) / 2));
            if(is24format) {
                canvas.drawText(String.format("%02d", i), xPos, yPos , paint);
            } else {
                // In 12-hour mode the dial goes round twice: i = 0 and 12 show 12, and i = 13
                // shows 1.
                int hour = i % 12;
                hour = hour == 0 ? 12 : hour;
                canvas.drawText(String.format("%d", hour), xPos, yPos , paint);
            }
        }
    }

    private void drawCurrentHour(Canvas canvas) {
        /* Creates the painter */
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(UIHelper.convertDpToPixels(1.0f,this.getContext()));

        /* Gets current time*/
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minutes = now.get(Calendar.MINUTE);

        /* Angle of the current time on the dial, 0 at the top */
        int currentAngle = (int)( 15*hour+ (minutes*0.25f) -90 );

        /* Creates the circle */
        mPath.reset();

        // A 1-degree arc along the outer oval, followed by the same arc run backwards on the inner
        // oval, closes into a thin radial wedge centred on currentAngle.
        mPath.arcTo(outerCircle,currentAngle-0.5f,1,false);
        mPath.arcTo(innerCircle, currentAngle+0.5f, -1, false);

        mPath.close();

        /* Draws the current hour circle*/
        canvas.drawPath(mPath, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /* Gets the height and with of this object*/
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // The division by 2 is integer division, so for 401 by 500 this gives 200 * 0.6 = 120.
        numberRadius = Math.min(width,height)/2*0.6f;

        float radius = Math.min(width, height)/2;

        // The padding is negative, so the outer oval reaches 5 dp beyond the view's square on
        // every side.
        float padding = -UIHelper.convertDpToPixels(5.0f,getContext());

        outerCircle.set(                     padding,                  padding,radius*2.0f-padding, radius*2.0f- padding);
        // The inner oval is inset by 30 % of the radius, so the wedge covers the outer 70 % of the
        // dial.
        innerCircle.set(radius*0.3f, radius*0.3f,         radius*2-radius*0.3f, radius*2-radius*0.3f);
    }
}
