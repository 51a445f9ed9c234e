/*
 * Serializable description of the user's product: type, device index, serial number, MAC address,
 * pairing flag and a reference name. The air indexes (1 to 3) and water indexes (1 to 2) overlap,
 * so an index only has meaning together with mType. getReferenceNameByIndex derives mReferenceName
 * from type and index and stores it; getProductName and getImageProductID then switch on that
 * stored string, so getReferenceNameByIndex or setReferenceName must run first. getProductNameById
 * instead maps type and index straight to a localized string.
 */
package cn.mitano.dalrivan.aldes.data;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.ProductType;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping fields changes it, and previously serialized copies then fail to deserialize.
 */
public class ProductData implements Serializable {

    /**
     * Values repeat across the two tables: 1 is the cube for the air type and the apartment model
     * for the water type.
     */
    private static final int INDEX_DF_CUBE = 1;
    private static final int INDEX_INSPIRAIR_HOME_S = 2;
    private static final int INDEX_INSPIRAIR_EASY_INSPIRAIR = 3;
    private static final int INDEX_TFLOW_APARTMENT = 1;
    private static final int INDEX_TFLOW_HOUSE = 2;

    @ProductType
    private int mType;

    private String mReferenceName;

    private String mSerialNumber;

    /**
     * Starts false for each new object; only setIsPairing changes it.
     */
    private boolean mIsPairing = false;

    /**
     * Defaults to 0, which matches no case in either table. An unset index therefore leaves
     * getReferenceNameByIndex returning the previous name for air or water types, and makes
     * getProductNameById return null.
     */
    private int mDeviceIndex;

    private String mMacAddress;

    @ProductType
    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Sets mReferenceName as a side effect. For an air or water type with an index the switch does
     * not cover, the previous value is returned unchanged, possibly null.
     */
    public String getReferenceNameByIndex(){
        if(mType == Constants.AIR_TYPE){
            switch (mDeviceIndex){
                case INDEX_DF_CUBE:
                    mReferenceName = "DEE_FLY_CUBE";
                    break;
                case INDEX_INSPIRAIR_HOME_S:
                    mReferenceName = "INSPIRAIR_HOME_S";
                    break;
                // Index 3 reuses the home S name, so getProductName and getImageProductID then
                // show the home S text and image, while getProductNameById returns the separate
                // easy string for the same index.
                case INDEX_INSPIRAIR_EASY_INSPIRAIR:
                    mReferenceName = "INSPIRAIR_HOME_S";
                    break;
            }
        } else if (mType == Constants.WATER_TYPE){
            switch (mDeviceIndex){
                case INDEX_TFLOW_APARTMENT:
                    mReferenceName = "TFLOW_APARTMENT";
                    break;
                case INDEX_TFLOW_HOUSE:
                    mReferenceName = "TFLOW_HOUSE";
                    break;
            }
        } else if(mType == Constants.NO_PRODUCT_AIR_TYPE){
            mReferenceName = "DEMO_AIR";
        } else {
            mReferenceName = "DEMO_WATER";
        }

        return mReferenceName;
    }

    /**
     * Every type other than the water type uses the air index table; unmatched indices return null.
     */
    public String getProductNameById(@NonNull Context ctx){
        if(mType == Constants.WATER_TYPE){
            switch (mDeviceIndex){
                case INDEX_TFLOW_APARTMENT:
                    return ctx.getString(R.string.product_water_tflow_apartment);
                case INDEX_TFLOW_HOUSE:
                    return ctx.getString(R.string.product_water_tflow_house);
            }
        } else {
            switch (mDeviceIndex){
                case INDEX_DF_CUBE:
                    return ctx.getString(R.string.product_air_dee_fly_cube);
                case INDEX_INSPIRAIR_HOME_S:
                    return ctx.getString(R.string.product_air_inspirair_home_s);
                case INDEX_INSPIRAIR_EASY_INSPIRAIR:
                    return ctx.getString(R.string.product_air_inspirair_easy_inspirair);
            }
        }

        return null;
    }

    public String getProductName(Context ctx){
        String productName = null;

        // A switch on a String dereferences it, so a null mReferenceName throws
        // NullPointerException. DEMO_AIR, DEMO_WATER and any other unlisted string match no case
        // and leave the result null.
        switch(mReferenceName){
            case "TFLOW_APARTMENT":
                productName = ctx.getString(R.string.product_water_tflow_apartment);
                break;
            case "TFLOW_HOUSE":
                productName = ctx.getString(R.string.product_water_tflow_house);
                break;
            case "DEE_FLY_CUBE":
                productName = ctx.getString(R.string.product_air_dee_fly_cube);
                break;
            case "INSPIRAIR_HOME_S":
                productName = ctx.getString(R.string.product_air_inspirair_home_s);
                break;
        }

        return productName;
    }

    public int getImageProductID(){
        // Stays 0 when nothing matches, as for the demo names; the same null rule as in
        // getProductName applies to the switch below.
        int imageID = 0;

        switch(mReferenceName){
            case "TFLOW_APARTMENT":
            case "TFLOW_HOUSE":
                imageID = R.drawable.serial_number_tflow;
                break;
            case "DEE_FLY_CUBE":
                imageID = R.drawable.serial_number_dfcube300;
                break;
            case "INSPIRAIR_HOME_S":
                imageID = R.drawable.serial_number_inspirair;
                break;
        }

        return imageID;
    }

    public String getReferenceName(){
        return mReferenceName;
    }

    public void setReferenceName(String referenceName){
        mReferenceName = referenceName;
    }

    /**
     * Splits on hyphens: "AB-12-C" gives ["AB", "12", "C"]. A null or empty serial returns null,
     * not an empty array.
     */
    public String[] getSplitSerialNumber(){
        if(mSerialNumber != null && !mSerialNumber.isEmpty())
            return mSerialNumber.split("-");
        else
            return null;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
    }

    public int getDeviceIndex(){
        return mDeviceIndex;
    }

    public void setDeviceIndex(int index){ mDeviceIndex = index; }

    public boolean isPairing(){
        return mIsPairing;
    }

    public void setIsPairing(boolean isPairing){
        mIsPairing = isPairing;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public void setMacAddress(String macAddress) {
        this.mMacAddress = macAddress;
    }
}
