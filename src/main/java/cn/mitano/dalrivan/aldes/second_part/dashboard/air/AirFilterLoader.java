/*
 * Loads the newest air-product filter reading: it queries the air product URI with the filter
 * projection, and LIMIT 1 in the sort string asks for the latest row by timestamp only.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

public class AirFilterLoader extends CursorLoader {

    public AirFilterLoader(Context ctx, String selection, String[] selectionArgs) {

        super(ctx, AldesContract.ProductTable.buildUriWithProductType("air"),
                AldesContract.ProductTable.PROJ_AIR_ITEM_FILTER.COLS, selection, selectionArgs,
                "product.timestamp DESC LIMIT 1");
    }
}
