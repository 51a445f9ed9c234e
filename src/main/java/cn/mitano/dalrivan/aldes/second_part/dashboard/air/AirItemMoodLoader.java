/*
 * Builds a cursor loader for the newest air reading with the PPM projection. isNoProduct switches
 * three things together: the URI, the projection and the table name in the sort string. The sort
 * prefix must name the table the chosen URI reads, and LIMIT 1 asks for the latest row only.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

public class AirItemMoodLoader extends CursorLoader {

    public AirItemMoodLoader(Context ctx, String selection, String[] selectionArgs, boolean isNoProduct) {

        super(ctx, isNoProduct ?
                        AldesContract.NoProductTable.buildUriWithProductType("air")
                        : AldesContract.ProductTable.buildUriWithProductType("air"),
                isNoProduct ? AldesContract.NoProductTable.PROJ_AIR_PPM.COLS
                        : AldesContract.ProductTable.PROJ_AIR_PPM.COLS,
                selection, selectionArgs,
                isNoProduct ?
                        "no_product.timestamp DESC LIMIT 1"
                        : "product.timestamp DESC LIMIT 1");
    }
}
