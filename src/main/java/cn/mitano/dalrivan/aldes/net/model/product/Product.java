/*
 * Holds the four identifying details of a product as Strings, each filled from the JSON key named
 * in its SerializedName annotation. The no-argument constructor leaves every field null until
 * setters or deserialization fill them. The four-argument constructor is the one the indicator and
 * statistic subclasses call through super.
 */
package cn.mitano.dalrivan.aldes.net.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * Entity that contains information of the primary details of a {@link Product} (type, modem, reference and serial
 * number)
 */
public class Product {

    /**
     * The annotation values decide the JSON keys, so a field can be renamed freely but changing a
     * key breaks parsing; the fields are protected so subclasses can read them directly.
     */
    @SerializedName("modem")
    protected String mModem;
    @SerializedName("reference")
    protected String mReference;
    @SerializedName("type")
    protected String mType;
    @SerializedName("serial_number")
    protected String mSerialNumber;

    /**
     * Default constructor
     */
    public Product() {

    }

    /**
     * Arguments arrive as modem, reference, type, serial number, an order unlike the getters
     * below, so callers must pass them in exactly this sequence.
     */
    public Product(String modem, String reference, String type, String serialNumber) {
        mModem = modem;
        mReference = reference;
        mType = type;
        mSerialNumber = serialNumber;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getModem() {
        return mModem;
    }

    public void setModem(String modem) {
        this.mModem = modem;
    }

    public String getReference() {
        return mReference;
    }

    public void setReference(String reference) {
        this.mReference = reference;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.mSerialNumber = serialNumber;
    }
}
