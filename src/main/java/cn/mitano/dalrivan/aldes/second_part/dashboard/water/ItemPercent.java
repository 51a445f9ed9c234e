/*
 * Dashboard page showing actual water-related consumption as a percentage of a theoretical bill. A
 * dedicated loader provides the current totals. initData sums them, weights the pac part by 3.5
 * for the bill, and writes the truncated ratio into the percentage text.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.water;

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

import com.squareup.phrase.Phrase;

public class ItemPercent extends AbsItem {

    private static final String TAG = ItemPercent.class.getSimpleName();

    @Bind(R.id.percentage_value)
    protected TextView mPercentageValue;

    private static final float CONSTANT_APPOINT = 1.0f;
    private static final float CONSTANT_PAC = 3.5f;
    private static final float CONSTANT_COP = 1.0f;

    public static ItemPercent newInstance(int position) {
        ItemPercent fragment = new ItemPercent();
        Bundle bundle = new Bundle();
        bundle.putInt("com.dalrivan.aldes.second_part.dashboard.BUNDLE_KEY_POSITION", position);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dashboard_water_fragment_item_percent;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        if (mRequestIndicator != null) {
        }
        // The table queried follows mIsNoProduct, matching the columns initData reads.
        return new WaterItemPercentLoader(getContext(), null, null, mIsNoProduct);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);

        if (mRequestIndicator != null) {
        }
    }

    @Override
    protected void initData(@NonNull final Cursor data) {
        float theoricBill;
        int appoint;
        int consoTotal;
        int pac;
        int ventilation;

        if (mIsNoProduct) {
            ventilation = data.getInt(NoProductTable.PROJ_WATER_ITEM_DASHBOARD.WATER_CONSO_TOT_VENTI_CUR);
            pac = data.getInt(NoProductTable.PROJ_WATER_ITEM_DASHBOARD.WATER_CONSO_TOT_PAC_CUR);
            appoint = data.getInt(NoProductTable.PROJ_WATER_ITEM_DASHBOARD.WATER_CONSO_TOT_ELEC_CUR);
        } else {
            ventilation = data.getInt(ProductTable.PROJ_WATER_ITEM_DASHBOARD.WATER_CONSO_TOT_VENTI_CUR);
            pac = data.getInt(ProductTable.PROJ_WATER_ITEM_DASHBOARD.WATER_CONSO_TOT_PAC_CUR);
            appoint = data.getInt(ProductTable.PROJ_WATER_ITEM_DASHBOARD.WATER_CONSO_TOT_ELEC_CUR);
        }

        consoTotal = ventilation + pac + appoint;
        // This uses the same weighting as the euro page: only pac counts 3.5 times. The bill is
        // therefore never below the total when all values are non-negative.
        theoricBill = (ventilation * CONSTANT_APPOINT) + (pac * CONSTANT_PAC) + (appoint * CONSTANT_APPOINT);

        // Ventilation 100, pac 200 and appoint 50 give 350 out of 850, which is 41.18 percent,
        // shown as 41 after the int cast. If all three are zero, 0 divided by 0f is NaN and the
        // cast yields 0.
        float percentage = (consoTotal / theoricBill) * 100f;

        final CharSequence text = Phrase.from(getResources(), R.string.dashboard_water_percent)
                .put("number", (int) percentage)
                .format();

        mPercentageValue.setText(text);
    }
}
