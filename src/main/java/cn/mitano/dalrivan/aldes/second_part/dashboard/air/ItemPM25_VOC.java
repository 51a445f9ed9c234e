/*
 * Shows one dashboard tile with a current PM2.5 reading as text and a VOC level as a coloured
 * icon. newInstance stores the tile's position in the fragment arguments. onCreateView lets the
 * superclass inflate the layout and then binds the two views. onCreateLoader builds the loader,
 * and initData reads both values from a cursor. The inherited mIsNoProduct flag decides which
 * table's projection indices are used for every column read, and onDestroyView unbinds the views
 * again.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.dashboard.AbsItem;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.NoProductTable;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.ProductTable;

/**
 * PPM and VOC Item view.
 */
public class ItemPM25_VOC extends AbsItem {

    private static final String TAG = ItemPM25_VOC.class.getSimpleName();

    @Bind(R.id.ppm_value)
    protected TextView mPPMValue;

    @Bind(R.id.voc)
    ImageView voc;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Instantiates a new item fragment.
     *
     * @param position Order of this item view in the complete screen.
     * @return A new item fragment.
     */
    public static ItemPM25_VOC newInstance(final int position) {
        final ItemPM25_VOC fragment = new ItemPM25_VOC();

        final Bundle bundle = new Bundle();
        // The position goes in the arguments rather than a field so that it survives fragment
        // re-creation. The same key string is used by the other air items.
        bundle.putInt("com.dalrivan.aldes.second_part.dashboard.BUNDLE_KEY_POSITION", position);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dashboard_air_fragment_item_pm25_voc;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // The id and args are not used, so any id yields the same loader type that ItemPPM also
        // builds; only the flag varies.
        return new AirItemPPMLoader(getContext(), null, null, mIsNoProduct);
    }

    @Override
    protected void initData(@NonNull final Cursor cursor) {
        final int ppmValue;
        // The two tables have separate projections with their own column indices, so each read
        // must take the index from the projection that matches the flag.
        if (mIsNoProduct) {
            ppmValue = cursor.getInt(NoProductTable.PROJ_AIR_PPM.AIR_PM25_VMC_CUR);
        } else {
            ppmValue = cursor.getInt(ProductTable.PROJ_AIR_PPM.AIR_PM25_VMC_CUR);
        }
        mPPMValue.setText(String.valueOf(ppmValue));
        final int vocValue;
        if (mIsNoProduct) {
            vocValue = cursor.getInt(NoProductTable.PROJ_AIR_PPM.AIR_VOC_VMC);
        } else {
            vocValue = cursor.getInt(ProductTable.PROJ_AIR_PPM.AIR_VOC_VMC);
        }
        // Level 1 maps to green, 2 to yellow and 3 to red. Any other value, such as 0 or 4, clears
        // the icon so that a colour from an earlier cursor does not stay visible.
        switch (vocValue) {
            case 1:
                voc.setImageResource(R.drawable.air_quality_green);
                break;
            case 2:
                voc.setImageResource(R.drawable.air_quality_yellow);
                break;
            case 3:
                voc.setImageResource(R.drawable.air_quality_red);
                break;
            default:
                voc.setImageDrawable(null);
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are bound to the inflated root here and cleared in onDestroyView, so they are
        // only non-null while the view exists.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
