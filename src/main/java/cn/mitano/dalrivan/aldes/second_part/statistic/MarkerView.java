/*
 * A floating label that shows a value for a chart point: the rounded real value in unit text, plus
 * an icon for the band that value falls in. setPoint stores a point and updatePoint moves only its
 * x. Both then reposition the view: it hides when x is within the margin of the parent's edges,
 * and otherwise it is clamped inside the parent while its pin is offset so it still points at x.
 * setIsAirMarker switches between air and water text and icons; without that call the marker uses
 * water.
 */
package cn.mitano.dalrivan.aldes.second_part.statistic;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitano.dalrivan.aldes.R;

import com.dalrivan.keyrnel.helpers.UIHelper;

/**
 * This custom view shows the value of the statistic item (air or water) on the statistic graphs.
 */
public class MarkerView extends RelativeLayout {

    protected TextView mTextView;
    protected ImageView mImageView;
    protected MarkerPin mPin;
    private PointF mPoint;
    /**
     * A 10 dp edge margin in pixels.
     */
    private float mMargin;
    protected ImageButton mHelpButton;
    private boolean isAirMarker;

    public MarkerView(Context context) {
        super(context);
        initLayout();
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    protected void initLayout() {
        inflate(getContext(), R.layout.marker_view, this);

        mMargin = UIHelper.convertDpToPixels(10, getContext());
        mTextView = (TextView) findViewById(R.id.tvContent);
        mImageView = (ImageView) findViewById(R.id.icon_state);
        mPin = (MarkerPin) findViewById(R.id.pin);
        mHelpButton = (ImageButton) findViewById(R.id.help_button);
    }

    public void setIsAirMarker(boolean isAirMarker){
        this.isAirMarker = isAirMarker;
    }

    /**
     * Clicks are routed to the help button rather than to the whole marker.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mHelpButton.setOnClickListener(l);
    }

    public void setPoint(PointF point) {
        mPoint = point;
        updatePosition();
    }

    public void updatePoint(float x) {
        // Requires an earlier setPoint call. It changes the stored PointF in place and keeps its
        // y.
        mPoint.set(x, mPoint.y);
        updatePosition();
    }

    private void updatePosition() {
        // The parent must be a LinearLayout. Its width gives the usable range.
        if (mPoint == null || mPoint.x < mMargin || mPoint.x > ((LinearLayout) getParent()).getWidth() - mMargin) {
            setVisibility(INVISIBLE);
        }
        else {
            setVisibility(VISIBLE);

            // Example with parent 1000, width 200 and margin 30: x=900 exceeds 870, so the
            // translation is 770 and the pin offset is 30. x=500 is centered at 400 with offset 0.
            // x=60 is clamped at 30 with offset -70.
            if (mPoint.x > ((LinearLayout) getParent()).getWidth() - getWidth() / 2 - mMargin) {
                setTranslationX(((LinearLayout) getParent()).getWidth() - getWidth() - mMargin);
                mPin.setOffset((int) (mPoint.x - ((LinearLayout) getParent()).getWidth() + getWidth() / 2 + mMargin));
            }
            else if (mPoint.x > getWidth() / 2 + mMargin) {
                setTranslationX(mPoint.x - getWidth() / 2);
                mPin.setOffset(0);
            }
            else {
                setTranslationX(mMargin);
                mPin.setOffset((int) (mPoint.x - mMargin - getWidth() / 2));
            }
        }
    }

    protected void refreshContent(StatsEntry e) {
        int drawable;
        // Uses the rounded real value, not the plotted value.
        int value = Math.round(e.getRealValue());
        String text;

        if(isAirMarker) {
            text = getContext().getString(R.string.graph_air_unit_info_indicator, value);

            // Air bands are 0–25, 26–50 and 51–75. Anything else, negatives included, gets the
            // very poor icon; for example, 37 gets the average icon.
            if (value >= 0 && value <= 25) {
                drawable = R.drawable.cloud_good_quality;
            } else if (value > 25 && value <= 50) {
                drawable = R.drawable.cloud_average_quality;
            } else if (value > 50 && value <= 75) {
                drawable = R.drawable.cloud_poor_quality;
            } else {
                drawable = R.drawable.cloud_very_poor_quality;
            }
        }else{

            text = getContext().getString(R.string.graph_water_unit_info_indicator, value);

            // Water bands are 0–5, 6–10 and 11–15. Values above 15 and negative values get the
            // 15-plus coin.
            if (value >= 0 && value <= 5) {
                drawable = R.drawable.coin_5_marker;
            } else if (value > 5 && value <= 10) {
                drawable = R.drawable.coin_10_marker;
            } else if (value > 10 && value <= 15) {
                drawable = R.drawable.coin_15_marker;
            } else {
                drawable = R.drawable.coin_15_plus_marker;
            }
        }

        mImageView.setImageResource(drawable);
        mTextView.setText(text);
    }

}
