package cn.mitano.dalrivan.aldes.data;

import java.io.Serializable;

/**
 * Serializable personal details of the user, stored inside SavedData. The getters never return
 * null: a value that was never set reads as "".
 */
public class PersonalData implements Serializable {

    /**
     * Changing this id makes PersonalData saved earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String mName;

    private String mLastName;

    /**
     * Set as "post code" by the Builder and as "postal code" by the setter: one value.
     */
    private String mPostalCode;

    public PersonalData() {
    }

    /**
     * Only the Builder calls this; null arguments are allowed.
     */
    private PersonalData(String name, String lastName, String postalCode) {
        mName = name;
        mLastName = lastName;
        mPostalCode = postalCode;
    }

    public String getName() {
        // The fallback is in the getter, so setName(null) also reads back as "".
        return mName != null ? mName : "";
    }

    public void setName(String name) {
        mName = name;
    }

    public String getLastName() {
        return mLastName != null ? mLastName : "";
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getPostalCode() {
        return mPostalCode != null ? mPostalCode : "";
    }

    public void setPostalCode(String postalCode) {
        mPostalCode = postalCode;
    }

    public static final class Builder {
        private String mName;
        private String mLastName;
        private String mPostCode;

        public Builder() {
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setLastName(String lastName) {
            mLastName = lastName;
            return this;
        }

        public Builder setPostCode(String postCode) {
            mPostCode = postCode;
            return this;
        }

        /**
         * Fields never set on the Builder stay null, and the getters then return "".
         */
        public PersonalData build() {
            return new PersonalData(mName, mLastName, mPostCode);
        }
    }
}
