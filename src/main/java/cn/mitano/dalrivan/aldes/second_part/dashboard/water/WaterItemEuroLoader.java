/*
 * Loads a cursor with the newest water row for a dashboard item, from the no_product table when
 * local is true and from the product table otherwise.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.water;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

public class WaterItemEuroLoader extends CursorLoader {

    public WaterItemEuroLoader(Context context, String selection, String[] selectionArgs, boolean local) {
        // Each argument switches on local, so the URI, projection and timestamp column always name
        // the same table; LIMIT 1 rides on the sort order, keeping only the newest row.
        super(context, local ? AldesContract.NoProductTable.buildUriWithProductType("water") : AldesContract.ProductTable.buildUriWithProductType("water"),
                local ? AldesContract.NoProductTable.PROJ_WATER_ITEM_DASHBOARD.COLS : AldesContract.ProductTable.PROJ_WATER_ITEM_DASHBOARD.COLS, selection, selectionArgs,
                local ? "no_product.timestamp DESC LIMIT 1" : "product.timestamp DESC LIMIT 1");
    }

}
