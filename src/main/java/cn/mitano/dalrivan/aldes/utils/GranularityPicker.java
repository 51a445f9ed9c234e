/*
 * Three text labels paired with a RadioGroup of three buttons, inflated from
 * granularity_picker_layout. Tapping a label checks its radio button. Every check change reaches
 * mGroupListener, which is the RadioGroup's listener and has this view and any external listeners
 * added to it; this view then colors the chosen label.
 */
package cn.mitano.dalrivan.aldes.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.mitano.dalrivan.aldes.R;

import com.dalrivan.keyrnel.ui_lib.multiple_listener.OnCheckChangeListener;

public class GranularityPicker extends LinearLayout implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    protected TextView mFirstGranularity;
    protected TextView mSecondGranularity;
    protected TextView mThirdGranularity;
    protected RadioGroup mRadioGroup;
    private OnCheckChangeListener mGroupListener;

    public GranularityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating in the constructor makes the findViewById lookups below work; each id must
        // exist in the layout or its field stays null.
        inflate(getContext(), R.layout.granularity_picker_layout, this);

        mFirstGranularity = (TextView) findViewById(R.id.first_granularity);
        mSecondGranularity = (TextView) findViewById(R.id.second_granularity);
        mThirdGranularity = (TextView) findViewById(R.id.third_granularity);
        mRadioGroup = (RadioGroup) findViewById(R.id.granularity_radio_group);

        // Listener
        mGroupListener = new OnCheckChangeListener();
        mGroupListener.addOnCheckedChangeListener(this);

        mRadioGroup.setOnCheckedChangeListener(mGroupListener);

        mFirstGranularity.setOnClickListener(this);
        mSecondGranularity.setOnClickListener(this);
        mThirdGranularity.setOnClickListener(this);
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        // The listener is added to mGroupListener rather than set on the RadioGroup, so the
        // group's single listener slot keeps the label coloring registered.
        mGroupListener.addOnCheckedChangeListener(listener);
    }

    public void setFirstGranularityText(String firstGranularityText) {
        mFirstGranularity.setText(firstGranularityText);
    }

    public void setSecondGranularityText(String secondGranularityText) {
        mSecondGranularity.setText(secondGranularityText);
    }

    public void setThirdGranularityText(String thirdGranularityText) {
        mThirdGranularity.setText(thirdGranularityText);

    }

    public void setSelected(int id) {
        // Takes a radio button id such as R.id.granularity_first, not a label id; RadioGroup.check
        // with -1 clears the selection.
        mRadioGroup.check(id);
    }

    public int getSelectedID() {
        // Returns -1 when no button is checked.
        return mRadioGroup.getCheckedRadioButtonId();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int selectedColor = ContextCompat.getColor(getContext(), R.color.texts);
        int unselectedColor = ContextCompat.getColor(getContext(), R.color.light_text);
        // The chosen label gets the texts color and the other two get light_text. An unknown id,
        // including -1 after clearing, leaves the colors unchanged, and the labels keep their
        // layout colors until the first check.
        switch (checkedId) {
            case R.id.granularity_first:
                mFirstGranularity.setTextColor(selectedColor);
                mSecondGranularity.setTextColor(unselectedColor);
                mThirdGranularity.setTextColor(unselectedColor);
                break;
            case R.id.granularity_second:
                mFirstGranularity.setTextColor(unselectedColor);
                mSecondGranularity.setTextColor(selectedColor);
                mThirdGranularity.setTextColor(unselectedColor);
                break;
            case R.id.granularity_third:
                mFirstGranularity.setTextColor(unselectedColor);
                mSecondGranularity.setTextColor(unselectedColor);
                mThirdGranularity.setTextColor(selectedColor);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each label id maps to its radio button, so the RadioGroup alone holds the selection and
        // label taps run through the same color path.
        switch (v.getId()) {
            case R.id.first_granularity:
                mRadioGroup.check(R.id.granularity_first);
                break;

            case R.id.second_granularity:
                mRadioGroup.check(R.id.granularity_second);
                break;

            case R.id.third_granularity:
                mRadioGroup.check(R.id.granularity_third);
                break;
        }
    }
}
