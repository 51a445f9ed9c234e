package cn.mitano.dalrivan.aldes.net.mapper;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.ProductData;
import cn.mitano.dalrivan.aldes.net.model.product.Product;
import cn.mitano.dalrivan.aldes.utils.Constants;

public class ProductMapper {

    private final Resources mResources;

    private static final String FAKE_MODEM = "empty";
    private static final String FAKE_SERIAL = "00-00-000";

    public ProductMapper(@NonNull Resources resources) {
        mResources = resources;
    }


    /**
     * Translate ProductData to product
     *
     * @param productData productData to map
     * @return product
     */
    public Product transform(@NonNull ProductData productData) {

        int productType = productData.getType();
        // The no-product types come from the demo branch of ProductDataMapper. They get placeholder
        // modem and serial values instead of real ones.
        boolean isDemo = (productType == Constants.NO_PRODUCT_WATER_TYPE || productType == Constants.NO_PRODUCT_AIR_TYPE);

        String ref = productData.getReferenceNameByIndex();
        String modem = !isDemo ? productData.getMacAddress() : FAKE_MODEM;

        String serial = !isDemo ? productData.getSerialNumber() : FAKE_SERIAL;


        String type = getProductType(productType);

        // Argument order is modem, reference, type, serial.
        return new Product(modem, ref, type, serial);
    }


    /**
     * Return the product type depending on the type index
     *
     * @param type index of the product type
     * @return the string associated with the type of product
     */
    private String getProductType(int type) {

        String productType;


        // Odd indexes map to water and even indexes to air: 1 and 3 are water, 2 and 4 are air. So
        // index 2, which ProductDataMapper also uses for unknown types, is sent as air.
        if (type % 2 != 0) {
            productType = mResources.getString(R.string.product_water);
        } else {
            productType = mResources.getString(R.string.product_air);
        }

        return productType;
    }

}
