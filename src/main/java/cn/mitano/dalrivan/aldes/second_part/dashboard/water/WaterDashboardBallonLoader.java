/*
 * Loads the single newest water tank reading, from the no-product or product table as the flag
 * says.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.water;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

/**
 * Water loader for the circle that inform about the water state
 */
public class WaterDashboardBallonLoader extends CursorLoader {


    /**
     * The flag picks table, projection and sort together. Appending LIMIT 1 to the descending
     * timestamp order keeps only the latest row, which the dashboard reads with moveToFirst.
     */
    public WaterDashboardBallonLoader(Context context, String where, String[] whereArgs, boolean isNoProduct) {
        super(context,
                isNoProduct ? AldesContract.NoProductTable.buildUriWithProductType("water") : AldesContract.ProductTable.buildUriWithProductType("water"),
                isNoProduct ? AldesContract.NoProductTable.PROJ_WATER_BALLON.COLS : AldesContract.ProductTable.PROJ_WATER_BALLON.COLS,
                where,
                whereArgs,
                isNoProduct ? "no_product.timestamp DESC LIMIT 1" : "product.timestamp DESC LIMIT 1"
        );
    }
}
