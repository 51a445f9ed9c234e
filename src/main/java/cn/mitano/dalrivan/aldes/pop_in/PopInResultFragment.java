/*
 * Shows a result inside a PopInWindow. It uses the profile id passed to newInstance as an index
 * into a title array and a text array, and picks the text set and image by the current product
 * type.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.utils.Constants;

/**
 * Fragment for PopIn results
 */

public class PopInResultFragment extends BaseFragment {

    private static final String BUNDLE_ID = "com.dalrivan.aldes.pop_in.BUNDLE_ID";

    /**
     * Index into both string arrays; it stays 0 when the fragment has no arguments bundle.
     */
    private int mProfileId;

    @Bind(R.id.title) protected TextView mTitle;
    @Bind(R.id.text) protected TextView mText;
    @Bind(R.id.image) protected ImageView mImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            mProfileId = bundle.getInt(BUNDLE_ID);
        }
    }

    public static PopInResultFragment newInstance(int profileId){
        PopInResultFragment fragment = new PopInResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ID, profileId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_in_result_layout;
    }

    @Override
    protected void bindView(View rootView) {
        String[] titles = getActivity().getResources().getStringArray(R.array.popin_titles);

        // Example: NO_PRODUCT_AIR_TYPE switches to the no-product texts and keeps the layout's
        // image. NO_PRODUCT_WATER_TYPE or WATER_TYPE keeps the product texts and shows
        // water_family. Any other type keeps both the product texts and the layout image.
        int type = AldesApplication.getDataSaver().getProductData().getType();
        String[] texts = getActivity().getResources().getStringArray(R.array.popin_texts_product);
        if(type == Constants.NO_PRODUCT_AIR_TYPE){
            texts = getActivity().getResources().getStringArray(R.array.popin_texts_no_product);
        } else if( type == Constants.NO_PRODUCT_WATER_TYPE || type == Constants.WATER_TYPE){
            mImageView.setImageResource(R.drawable.water_family);
        }


        // mProfileId must be a valid index into both popin_titles and the chosen texts array, or
        // the array access throws.
        mTitle.setText(titles[mProfileId]);
        mText.setText(texts[mProfileId]);
    }
}
