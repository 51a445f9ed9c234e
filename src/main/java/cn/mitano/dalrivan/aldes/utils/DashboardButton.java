/*
 * A checkable tile of an image and a label, built from the dashboard_button layout and styled from
 * XML attributes. A click checks the tile, and never unchecks it, while enable mode is on. Every
 * real change of state goes through setChecked, which restyles through changeStatus, adds
 * state_checked to the drawable state for selectors and notifies the listener.
 */
package cn.mitano.dalrivan.aldes.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitano.dalrivan.aldes.R;

import com.dalrivan.keyrnel.helpers.UIHelper;

public class DashboardButton extends RelativeLayout implements View.OnClickListener, Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked,
    };
    private boolean mChecked;
    private ImageView mImage;
    private TextView mTextView;
    private String mText;
    private boolean mIsAllCaps;
    private boolean mIsEnable = true;
    private int mTextColor;
    private int mCheckedColor;
    private int mImageId;

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean isChecked);
    }

    /**
     * This constructor neither inflates the layout nor registers the click listener, so mImage and
     * mTextView stay null; only the attribute-set constructor sets these up.
     */
    public DashboardButton(Context context) {
        super(context);
    }

    public DashboardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);

        Resources.Theme theme = context.getTheme();
        TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.DashboardButton, 0, 0);

        try {
            // When an attribute is absent, the defaults are unchecked, the light_text and texts
            // colors, the profile_picture drawable and all caps on.
            mChecked = attributes.getBoolean(R.styleable.DashboardButton_checked, false);

            mText = attributes.getString(R.styleable.DashboardButton_text);
            mTextColor = attributes.getColor(R.styleable.DashboardButton_textColorNotChecked, ContextCompat.getColor(context, R.color.light_text));
            mImageId = attributes.getResourceId(R.styleable.DashboardButton_drawableButton, R.drawable.profile_picture);
            mIsAllCaps = attributes.getBoolean(R.styleable.DashboardButton_textAllCaps, true);
            mCheckedColor = attributes.getColor(R.styleable.DashboardButton_textColorChecked, ContextCompat.getColor(context, R.color.texts));
        } finally {
            // recycle sits in finally so the TypedArray is returned even if reading an attribute
            // throws.
            attributes.recycle();
        }
        // init runs after the attributes are read, because it applies mImageId, mText, mIsAllCaps
        // and the initial checked styling.
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dashboard_button, this);

        mImage = (ImageView) findViewById(R.id.image);
        mTextView = (TextView) findViewById(R.id.text);

        mImage.setImageResource(mImageId);
        mTextView.setAllCaps(mIsAllCaps);
        mTextView.setText(mText);

        changeStatus();
    }

    private void changeStatus() {
        // These casts require the image and text views to sit inside a LinearLayout in
        // dashboard_button.
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) mImage.getLayoutParams();
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) mTextView.getLayoutParams();


        int margin = (int) UIHelper.convertDpToPixels(7, getContext());
        int textMargin = (int) UIHelper.convertDpToPixels(5, getContext());

        if (mChecked) {
            mTextView.setTextColor(mCheckedColor);

            imageParams.setMargins(0, 0, 0, 0);
            textParams.setMargins(0, textMargin, 0, 0);
        } else {
            mTextView.setTextColor(mTextColor);

            // In the unchecked state the image gets 7dp margins on its left, top and right, and
            // the text gets 7dp below it. The checked state clears the image margins and keeps
            // only the 5dp top margin on the text.
            imageParams.setMargins(margin, margin, margin, 0);
            textParams.setMargins(0, textMargin, 0, margin);
        }

        // Setting the params again after mutating the margins makes the change trigger a new
        // layout.
        mImage.setLayoutParams(imageParams);
        mTextView.setLayoutParams(textParams);
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so the listener fires only on an actual
        // change.
        if (checked != mChecked) {
            mChecked = checked;

            changeStatus();
            refreshDrawableState();

            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room to append state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }


    @Override
    public void onClick(View v) {
        if (mIsEnable) {
            // A click only ever checks; clicking a button that is already checked changes nothing,
            // and unchecking needs setChecked(false) or toggle.
            setChecked(true);
        }
    }

    public boolean isEnableMode() {
        return mIsEnable;
    }

    public void setEnableMode(boolean enable) {
        mIsEnable = enable;
        mImage.setImageResource(mImageId);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
