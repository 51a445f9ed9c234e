/*
 * Loads a cursor with the single most recent water row for a dashboard item, read from no_product
 * when local is true, else from product.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.water;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

public class WaterItemPercentLoader extends CursorLoader {

    public WaterItemPercentLoader(Context context, String selection, String[] selectionArgs, boolean local) {
        // The caller's selection and args filter the rows first; sorting that table's timestamp
        // descending with LIMIT 1 then keeps just the latest match.
        super(context, local ? AldesContract.NoProductTable.buildUriWithProductType("water") : AldesContract.ProductTable.buildUriWithProductType("water"),
                local ? AldesContract.NoProductTable.PROJ_WATER_ITEM_DASHBOARD.COLS : AldesContract.ProductTable.PROJ_WATER_ITEM_DASHBOARD.COLS, selection, selectionArgs,
                local ? "no_product.timestamp DESC LIMIT 1" : "product.timestamp DESC LIMIT 1");
    }

}
