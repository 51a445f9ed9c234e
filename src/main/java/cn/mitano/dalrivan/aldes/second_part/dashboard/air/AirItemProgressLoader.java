/*
 * Loads the newest air reading with the progress projection. The flag switches between the product
 * and no-product URIs and their matching column sets. The sort prefix must name that same table,
 * and LIMIT 1 returns only the latest row.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

public class AirItemProgressLoader extends CursorLoader {

    public AirItemProgressLoader(Context ctx, String selection, String[] selectionArgs, boolean isNoProduct) {

        super(ctx, isNoProduct ?
                        AldesContract.NoProductTable.buildUriWithProductType("air")
                        : AldesContract.ProductTable.buildUriWithProductType("air"),
                isNoProduct ? AldesContract.NoProductTable.PROJ_AIR_PROGRESS.COLS
                        : AldesContract.ProductTable.PROJ_AIR_PROGRESS.COLS,
                selection, selectionArgs,
                isNoProduct ? "no_product.timestamp DESC LIMIT 1"
                        : "product.timestamp DESC LIMIT 1");
    }

}
