/*
 * Loads the newest air reading with the PPM projection from either the product or the no-product
 * table. isNoProduct selects the URI, the projection and the prefixed sort column as one set, and
 * LIMIT 1 keeps only the row with the latest timestamp.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;

public class AirItemPPMLoader extends CursorLoader {

    public AirItemPPMLoader(Context ctx, String selection, String[] selectionArgs, boolean isNoProduct) {

        super(ctx, isNoProduct ?
                        AldesContract.NoProductTable.buildUriWithProductType("air")
                        : AldesContract.ProductTable.buildUriWithProductType("air"),
                isNoProduct ? AldesContract.NoProductTable.PROJ_AIR_PPM.COLS
                        : AldesContract.ProductTable.PROJ_AIR_PPM.COLS,
                selection, selectionArgs,
                isNoProduct ? "no_product.timestamp DESC LIMIT 1"
                        : "product.timestamp DESC LIMIT 1");
    }
}
