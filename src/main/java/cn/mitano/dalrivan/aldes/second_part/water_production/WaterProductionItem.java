/*
 * One page of the drop production picker, set up by the arguments from newInstance: the range
 * text, the layout resource to inflate and whether the page starts selected. setSelected may be
 * called before the view exists; it records the state and applies it only once bindView has bound
 * the views and set isBinded. bindView then reapplies the recorded state. Colors for both states
 * are read from resources in onCreate.
 */
package cn.mitano.dalrivan.aldes.second_part.water_production;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;

public class WaterProductionItem extends BaseFragment {

    @Bind(R.id.number_indicator)
    TextView mNumberIndicator;

    @Bind(R.id.x_label)
    TextView mXLabel;

    @Bind(R.id.selected_image)
    ImageView mSelectedImageView;

    protected static final String BUNDLE_KEY_TEXT
            = "com.dalrivan.aldes.second_part.water_production.BUNDLE_KEY_TEXT";

    protected static final String BUNDLE_KEY_LAYOUT_ID
            = "com.dalrivan.aldes.second_part.water_production.BUNDLE_KEY_LAYOUT_ID";

    protected static final String BUNDLE_KEY_SELECTED
            = "com.dalrivan.aldes.second_part.water_production.BUNDLE_KEY_SELECTED";

    private static final String TAG = WaterProductionItem.class.getSimpleName();

    private String mText;

    private int mLayoutID;

    private boolean mSelected;

    /**
     * Set to true in bindView and never reset; until then setSelected only records the state.
     */
    private boolean isBinded = false;

    private int selectedColor;

    /**
     * onCreate replaces this with the unselected_text color resource.
     */
    private int unselectedColor = 0x2D96D6;

    public static WaterProductionItem newInstance(String text, int layoutID, boolean selected) {
        WaterProductionItem fragment = new WaterProductionItem();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TEXT, text);
        args.putInt(BUNDLE_KEY_LAYOUT_ID, layoutID);
        args.putBoolean(BUNDLE_KEY_SELECTED, selected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Without arguments the text stays null, the layout id 0 and the selection false.
        if (bundle != null) {
            mText = bundle.getString(BUNDLE_KEY_TEXT);
            mLayoutID = bundle.getInt(BUNDLE_KEY_LAYOUT_ID);
            mSelected = bundle.getBoolean(BUNDLE_KEY_SELECTED);
        }

        selectedColor = ContextCompat.getColor(getContext(), R.color.selected_text);
        unselectedColor = ContextCompat.getColor(getContext(), R.color.unselected_text);
    }

    @Override
    protected void bindView(View root) {
        super.bindView(root);

        mNumberIndicator.setText(mText);
        isBinded = true;
        // Applies the selection recorded before binding, including any setSelected calls that came
        // earlier.
        setSelected(mSelected);
    }

    @Override
    protected int getLayoutRes() {
        // The layout comes from the arguments, so each page can inflate a different drop layout.
        return mLayoutID;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
        if (isBinded) {
            changeViewState(mSelected);
        }
    }

    private void changeViewState(boolean isSelected) {
        // INVISIBLE keeps the image's space in the layout, so the texts do not shift when the
        // selection changes.
        mSelectedImageView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        mNumberIndicator.setTextColor(isSelected ? selectedColor : unselectedColor);
        mXLabel.setTextColor(isSelected ? selectedColor : unselectedColor);
    }
}
