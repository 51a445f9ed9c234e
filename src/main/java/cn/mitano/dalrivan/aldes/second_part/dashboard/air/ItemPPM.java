/*
 * Shows one dashboard tile with the current CO2 reading as plain text. newInstance records the
 * tile's position in the fragment arguments. onCreateLoader returns the same loader type that the
 * PM2.5/VOC tile uses. initData reads the CO2 column from the cursor, choosing the projection by
 * the inherited mIsNoProduct flag.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;
import android.widget.TextView;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.dashboard.AbsItem;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.NoProductTable;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.ProductTable;

/**
 * PPM Item view.
 */
public class ItemPPM extends AbsItem {

    private static final String TAG = ItemPPM.class.getSimpleName();

    @Bind(R.id.ppm_value)
    protected TextView mPPMValue;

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
    public static ItemPPM newInstance(final int position) {
        final ItemPPM fragment = new ItemPPM();

        final Bundle bundle = new Bundle();
        bundle.putInt("com.dalrivan.aldes.second_part.dashboard.BUNDLE_KEY_POSITION", position);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dashboard_air_fragment_item_ppm;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // The id and args are unused, so the same kind of loader comes back for any id; only the
        // flag changes its construction.
        return new AirItemPPMLoader(getContext(), null, null, mIsNoProduct);
    }

    @Override
    protected void initData(@NonNull final Cursor cursor) {
        final int ppmValue;
        // This is the same flag handed to the loader, so the column index is taken from the
        // projection of the matching table.
        if (mIsNoProduct) {
            ppmValue = cursor.getInt(NoProductTable.PROJ_AIR_PPM.AIR_CO2_VMC_CUR);
        } else {
            ppmValue = cursor.getInt(ProductTable.PROJ_AIR_PPM.AIR_CO2_VMC_CUR);
        }
        // The value is shown as a bare integer: for example, 850 becomes "850", and no unit is
        // added here.
        mPPMValue.setText(String.valueOf(ppmValue));
    }
}
