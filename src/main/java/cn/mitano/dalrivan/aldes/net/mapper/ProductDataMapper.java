package cn.mitano.dalrivan.aldes.net.mapper;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.net.model.product.Product;
import cn.mitano.dalrivan.aldes.utils.Constants;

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
            // The resulting index is what ProductMapper later decodes: the two no-product types mark
            // demos, and odd or even picks water or air.
            data.setType(getProductType(product.getType(), reference));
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
        String airDemo = mResources.getString(R.string.product_air_demo);
        String waterDemo = mResources.getString(R.string.product_water_demo);
        // Reference must be non-null here. A demo is recognised by exact match with the localized
        // demo strings, not by the type field.
        if (reference.equals(airDemo) || reference.equals(waterDemo)) {
            //If equals to any demo type, deduct if it is from air or water
            productType = reference.equals(airDemo) ? Constants.NO_PRODUCT_AIR_TYPE : Constants.NO_PRODUCT_WATER_TYPE;
        } else {

            // Array order matters: element 0 is the water type and element 1 the air type. The
            // type must be non-null for a non-demo product.
            String[] productTypes = mResources.getStringArray(R.array.product_type_array);

            //Check which part of the array we are more likely to have
            if (type.equals(productTypes[0])) {
                productType = Constants.WATER_TYPE;
            } else if (type.equals(productTypes[1])) {
                productType = Constants.AIR_TYPE;
            } else {
                //Unknown type, sent as air
                productType = Constants.AIR_TYPE;
            }
        }
        return productType;
    }

}
