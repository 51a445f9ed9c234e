package cn.mitano.dalrivan.aldes.net.mapper;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.net.model.product.Product;

public class ProductDataMapper {

    private final Resources mResources;

    public ProductDataMapper(@NonNull Resources resources) {
        mResources = resources;
    }


    /**
     * @param product the product to map
     * @return the product data, or null if product is null
     */
    public ProductData transform(Product product) {
        // A null product returns null, not an empty ProductData.
        ProductData data = null;
        if (product != null) {
            data = new ProductData();
            String reference = product.getReference();
            data.setMacAddress(product.getModem());
            data.setReferenceName(reference);
            data.setSerialNumber(product.getSerialNumber());
            // The resulting index is what ProductMapper later decodes: 3 and 4 mark demos, and odd
            // or even picks water or air.
            int type = getProductType(product.getType(), reference);
            data.setType(type);
        }

        return data;
    }

    /**
     * @param type      product type sent by the web service
     * @param reference product reference, used to detect demo products
     * @return the product type index
     */
    private int getProductType(String type, String reference) {
        int productType;
        String demoA = mResources.getString(R.string.product_air_demo);
        String demoW = mResources.getString(R.string.product_water_demo);
        // Reference must be non-null here. A demo is recognised by exact match with the localized
        // demo strings, not by the type field.
        if (reference.equals(demoA) || reference.equals(demoW)) {
            //If equals to any demo type, deduct if it is from air or water
            productType = (!reference.equals(demoA)) ? 3 : 4;
        } else {

            // Array order matters: element 0 maps to 1 and element 1 maps to 2. The type must be
            // non-null for a non-demo product.
            String[] temp = mResources.getStringArray(R.array.product_type_array);

            //Check which part of the array we are more likely to have
            if (type.equals(temp[0])) {
                productType = 1;
            } else if (type.equals(temp[1])) {
                productType = 2;
            } else {
                //Unknown type, sent as air
                productType = 2;
            }
        }
        return productType;
    }

}
