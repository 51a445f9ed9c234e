/*
 * Dashboard page showing an estimated money saving for the water product. A water item loader
 * returns the current consumption totals. initData compares them with a theoretical bill and
 * writes the rounded-up result into the saving text.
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

public class ItemEuro extends AbsItem {

    private static final String TAG = ItemEuro.class.getSimpleName();

    @Bind(R.id.euros_saving)
    protected TextView mEurosSaving;

    private static final float CONSTANT_APPOINT = 1.0f;
    private static final float CONSTANT_PAC = 3.5f;
    private static final float CONSTANT_COP = 1.0f;

    public static ItemEuro newInstance(int position) {
        ItemEuro fragment = new ItemEuro();
        Bundle bundle = new Bundle();
        bundle.putInt("com.dalrivan.aldes.second_part.dashboard.BUNDLE_KEY_POSITION", position);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dashboard_water_fragment_item_euro;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Reads the no-product or product table depending on mIsNoProduct, the same flag initData
        // uses to pick columns.
        return new WaterItemEuroLoader(getContext(), null, null, mIsNoProduct);
    }


    @Override
    protected void initData(@NonNull final Cursor data) {
        float theoricBill, saving;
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

        // Only pac is weighted, by 3.5, while the other two parts count once. The difference from
        // consoTotal is therefore 2.5 times pac.
        theoricBill = (ventilation * CONSTANT_APPOINT) + (pac * CONSTANT_PAC) + (appoint * CONSTANT_APPOINT);

        // The difference is scaled by 0.1467 and rounded up. Ventilation 100, pac 200 and appoint
        // 50 give a total of 350 and a bill of 850, so 500 times 0.1467 is 73.35, shown as 74.
        saving = (float) Math.ceil((theoricBill - consoTotal) * 0.1467);

        final CharSequence text = Phrase.from(getResources(), R.string.dashboard_water_euro)
                .put("number", (int) saving)
                .format();

        mEurosSaving.setText(text);
    }

}
