/*
 * Loads the newest water filter reading.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.water;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

/**
 * Loader for filter state
 */
public class WaterFilterLoader extends CursorLoader {

    /**
     * Always queries the product table, whatever the no-product flag is elsewhere. The descending
     * timestamp order with LIMIT 1 returns only the latest row.
     */
    public WaterFilterLoader(Context context, String where, String[] whereArgs) {
        super(context,
                AldesContract.ProductTable.buildUriWithProductType("water"),
                AldesContract.ProductTable.PROJ_WATER_ITEM_FILTER.COLS,
                where,
                whereArgs,
                "product.timestamp DESC LIMIT 1"
        );
    }
}
