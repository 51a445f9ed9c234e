/*
 * Holds a user's account details, household counts and questionnaire answers as one Gson-mapped
 * object, with each field read and written under the JSON key in its @SerializedName. Both
 * constructors are private, so code creates instances through the nested Builder: callers chain
 * its setters, which all return the same builder, then call build for a complete copy or
 * buildWithoutPersonalData, which leaves out the allergies and headache answers. After
 * construction, the getters and setters read or replace single fields in place, and changeValues
 * can blank one answer.
 */
package cn.mitano.dalrivan.aldes.net.model;

import android.text.TextUtils;

import cn.mitano.dalrivan.aldes.net.model.product.Product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field uses a nullable type (String, Integer, Boolean, List), so a value that was never set
 * or is absent from the JSON stays null instead of taking a primitive default.
 */
public class Profile {

    @SerializedName("EMAIL")
    private String mEmail;

    @SerializedName("PASSWORD")
    private String mPassword;

    @SerializedName("NAME")
    private String mName;

    @SerializedName("FIRSTNAME")
    private String mFirstName;

    @SerializedName("ZIPCODE")
    private String mZipCode;

    @SerializedName("COUNTRY")
    private String mCountry;

    /**
     * Boxed Integer lets a missing household count stay null, which Gson's default settings leave
     * out of the output instead of writing 0.
     */
    @SerializedName("FAMILY_NB_ADULT")
    private Integer mFamilyNbAdult;

    @SerializedName("FAMILY_NB_CHILD")
    private Integer mFamilyNbChild;

    @SerializedName("LIVING_QUESTION")
    private String mLivingQuestion;

    @SerializedName("DWELLING_QUESTION")
    private String mDwellingQuestion;

    @SerializedName("AREA_QUESTION")
    private String mAreaQuestion;

    @SerializedName("ALLERGIES_QUESTION")
    private String mAllergiesQuestion;

    @SerializedName("HEADACHES_QUESTION")
    private String mHeadacheQuestion;

    @SerializedName("IMPACT_QUESTION")
    private String mImpactQuestion;

    @SerializedName("IMPROVING_QUESTION")
    private String mImprovingQuestion;

    @SerializedName("SYSTEM_QUESTION")
    private String mSystemQuestion;

    @SerializedName("EQUIPMENT_QUESTION")
    private String mEquipmentQuestion;

    @SerializedName("INTEREST_QUESTION")
    private String mInterestQuestion;

    @SerializedName("CONCERN_QUESTION")
    private String mConcernQuestion;

    @SerializedName("WHY_QUESTION")
    private String mWhyQuestion;

    @SerializedName("USER_PROFILE")
    private String mUserProfile;

    /**
     * Only the two constructors assign this flag, from the builder's value, and Profile offers no
     * getter or setter for it.
     */
    @SerializedName("PERSONAL_DATA")
    private Boolean mPersonalData;

    /**
     * Unlike the upper-case keys above, this list is read and written under the lowercase key
     * products.
     */
    @SerializedName("products")
    private List<Product> mProducts;

    /**
     * Takes all 23 values by position in the same order as the fields. Many neighbouring
     * parameters are Strings, so passing two answers in swapped order still compiles but files
     * each answer under the other's key; any new field must be added here, to the Builder and to
     * build in the same position.
     */
    private Profile(String email, String password, String name, String firstName, String zipCode, String country, Integer familyNbAdult,
                    Integer familyNbChild, String livingQuestion, String dwellingQuestion, String areaQuestion, String allergiesQuestion,
                    String headacheQuestion, String impactQuestion, String improvingQuestion, String systemQuestion, String equipmentQuestion,
                    String interestQuestion, String concernQuestion, String whyQuestion, String userProfile, Boolean personalData, List<Product> products) {
        this.mEmail = email;
        this.mPassword = password;
        this.mName = name;
        this.mFirstName = firstName;
        this.mZipCode = zipCode;
        this.mCountry = country;
        this.mFamilyNbAdult = familyNbAdult;
        this.mFamilyNbChild = familyNbChild;
        this.mLivingQuestion = livingQuestion;
        this.mDwellingQuestion = dwellingQuestion;
        this.mAreaQuestion = areaQuestion;
        this.mAllergiesQuestion = allergiesQuestion;
        this.mHeadacheQuestion = headacheQuestion;
        this.mImpactQuestion = impactQuestion;
        this.mImprovingQuestion = improvingQuestion;
        this.mSystemQuestion = systemQuestion;
        this.mEquipmentQuestion = equipmentQuestion;
        this.mInterestQuestion = interestQuestion;
        this.mConcernQuestion = concernQuestion;
        this.mWhyQuestion = whyQuestion;
        this.mUserProfile = userProfile;
        this.mPersonalData = personalData;
        this.mProducts = products;
    }

    /**
     * Same as the full constructor but without the allergies and headache parameters, which are
     * set to null. With Gson's default settings (null fields not serialized), a profile made here
     * omits the ALLERGIES_QUESTION and HEADACHE_QUESTION keys from its JSON entirely, even if the
     * builder held values for them.
     */
    private Profile(String email, String password, String name, String firstName, String zipCode, String country, Integer familyNbAdult,
                    Integer familyNbChild, String livingQuestion, String dwellingQuestion, String areaQuestion,
                    String impactQuestion, String improvingQuestion, String systemQuestion, String equipmentQuestion, String interestQuestion,
                    String concernQuestion, String whyQuestion, String userProfile, Boolean personalData, List<Product> products) {
        this.mEmail = email;
        this.mPassword = password;
        this.mName = name;
        this.mFirstName = firstName;
        this.mZipCode = zipCode;
        this.mCountry = country;
        this.mFamilyNbAdult = familyNbAdult;
        this.mFamilyNbChild = familyNbChild;
        this.mLivingQuestion = livingQuestion;
        this.mDwellingQuestion = dwellingQuestion;
        this.mAreaQuestion = areaQuestion;
        this.mAllergiesQuestion = null;
        this.mHeadacheQuestion = null;
        this.mImpactQuestion = impactQuestion;
        this.mImprovingQuestion = improvingQuestion;
        this.mSystemQuestion = systemQuestion;
        this.mEquipmentQuestion = equipmentQuestion;
        this.mInterestQuestion = interestQuestion;
        this.mConcernQuestion = concernQuestion;
        this.mWhyQuestion = whyQuestion;
        this.mUserProfile = userProfile;
        this.mPersonalData = personalData;
        this.mProducts = products;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public void setZipCode(String zipCode) {
        this.mZipCode = zipCode;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public Integer getFamilyNbAdult() {
        return mFamilyNbAdult;
    }

    public void setFamilyNbAdult(Integer familyNbAdult) {
        this.mFamilyNbAdult = familyNbAdult;
    }

    public Integer getFamilyNbChild() {
        return mFamilyNbChild;
    }

    public void setFamilyNbChild(Integer familyNbChild) {
        this.mFamilyNbChild = familyNbChild;
    }

    public String getLivingQuestion() {
        return mLivingQuestion;
    }

    public void setLivingQuestion(String livingQuestion) {
        this.mLivingQuestion = livingQuestion;
    }

    public String getDwellingQuestion() {
        return mDwellingQuestion;
    }

    public void setDwellingQuestion(String dwellingQuestion) {
        this.mDwellingQuestion = dwellingQuestion;
    }

    public String getAreaQuestion() {
        return mAreaQuestion;
    }

    public void setAreaQuestion(String areaQuestion) {
        this.mAreaQuestion = areaQuestion;
    }

    public String getAllergiesQuestion() {
        return mAllergiesQuestion;
    }

    public void setAllergiesQuestion(String allergiesQuestion) {
        this.mAllergiesQuestion = allergiesQuestion;
    }

    public String getHeadacheQuestion() {
        return mHeadacheQuestion;
    }

    public void setHeadacheQuestion(String headacheQuestion) {
        this.mHeadacheQuestion = headacheQuestion;
    }

    public String getImpactQuestion() {
        return mImpactQuestion;
    }

    public void setImpactQuestion(String impactQuestion) {
        this.mImpactQuestion = impactQuestion;
    }

    public String getImprovingQuestion() {
        return mImprovingQuestion;
    }

    public void setImprovingQuestion(String improvingQuestion) {
        this.mImprovingQuestion = improvingQuestion;
    }

    public String getSystemQuestion() {
        return mSystemQuestion;
    }

    public void setSystemQuestion(String systemQuestion) {
        this.mSystemQuestion = systemQuestion;
    }

    public String getEquipmentQuestion() {
        return mEquipmentQuestion;
    }

    public void setEquipmentQuestion(String equipmentQuestion) {
        this.mEquipmentQuestion = equipmentQuestion;
    }

    public String getInterestQuestion() {
        return mInterestQuestion;
    }

    public void setInterestQuestion(String interestQuestion) {
        this.mInterestQuestion = interestQuestion;
    }

    public String getConcernQuestion() {
        return mConcernQuestion;
    }

    public void setConcernQuestion(String concernQuestion) {
        this.mConcernQuestion = concernQuestion;
    }

    public String getWhyQuestion() {
        return mWhyQuestion;
    }

    public void setWhyQuestion(String whyQuestion) {
        this.mWhyQuestion = whyQuestion;
    }


    public String getUserProfile() {
        return mUserProfile;
    }

    public void setUserProfile(String userProfile) {
        this.mUserProfile = userProfile;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this profile's products.
     */
    public List<Product> getProducts() {
        return mProducts;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in this profile.
     */
    public void setProducts(List<Product> products) {
        this.mProducts = products;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. When mImprovingQuestion holds text, for
     * example "yes", it is replaced by "", which Gson still writes as IMPROVING_QUESTION with an
     * empty value, unlike null which Gson's default settings omit.
     */
    public void changeValues() {
        if (!TextUtils.isEmpty(mImprovingQuestion)) {
            this.mImprovingQuestion = "";
        } else if (!TextUtils.isEmpty(mSystemQuestion)) {

        }
    }

    /**
     * Collects values one at a time before creating a Profile. Each field starts as null and build
     * performs no checks, so any setter not called yields a null field in the result. The builder
     * is not reset by build, so it can be reused; every Profile built from it shares the same
     * products list reference.
     */
    public static class Builder {

        private String mEmail;
        private String mPassword;
        private String mName;
        private String mFirstName;
        private String mZipCode;
        private String mCountry;
        private Integer mFamilyNbAdult;
        private Integer mFamilyNbChild;
        private String mLivingQuestion;
        private String mDwellingQuestion;
        private String mAreaQuestion;
        private String mAllergiesQuestion;
        private String mHeadacheQuestion;
        private String mImpactQuestion;
        private String mImprovingQuestion;
        private String mSystemQuestion;
        private String mEquipmentQuestion;
        private String mInterestQuestion;
        private String mConcernQuestion;
        private String mWhyQuestion;
        private String mUserProfile;
        private Boolean mPersonalData;
        private List<Product> mProducts;



        /**
         * Each setter stores its argument and returns this so calls can be chained; calling the
         * same setter twice keeps only the last value.
         */
        public Builder setEmail(String email) {
            this.mEmail = email;
            return this;
        }

        public Builder setPassword(String password) {
            this.mPassword = password;
            return this;
        }

        public Builder setName(String name) {
            this.mName = name;
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.mFirstName = firstName;
            return this;
        }

        public Builder setZipCode(String zipCode) {
            this.mZipCode = zipCode;
            return this;
        }

        public Builder setCountry(String country) {
            this.mCountry = country;
            return this;
        }

        public Builder setFamilyNbAdult(Integer familyNbAdult) {
            this.mFamilyNbAdult = familyNbAdult;
            return this;
        }

        public Builder setFamilyNbChild(Integer familyNbChild) {
            this.mFamilyNbChild = familyNbChild;
            return this;
        }

        public Builder setLivingQuestion(String livingQuestion) {
            this.mLivingQuestion = livingQuestion;
            return this;
        }

        public Builder setDwellingQuestion(String dwellingQuestion) {
            this.mDwellingQuestion = dwellingQuestion;
            return this;
        }

        public Builder setAreaQuestion(String areaQuestion) {
            this.mAreaQuestion = areaQuestion;
            return this;
        }

        /**
         * Values set here and in setHeadacheQuestion reach the Profile only through build, since
         * buildWithoutPersonalData discards them.
         */
        public Builder setAllergiesQuestion(String allergiesQuestion) {
            this.mAllergiesQuestion = allergiesQuestion;
            return this;
        }

        public Builder setHeadacheQuestion(String headacheQuestion) {
            this.mHeadacheQuestion = headacheQuestion;
            return this;
        }

        public Builder setImpactQuestion(String impactQuestion) {
            this.mImpactQuestion = impactQuestion;
            return this;
        }

        public Builder setImprovingQuestion(String improvingQuestion) {
            this.mImprovingQuestion = improvingQuestion;
            return this;
        }

        public Builder setSystemQuestion(String systemQuestion) {
            this.mSystemQuestion = systemQuestion;
            return this;
        }

        public Builder setEquipmentQuestion(String equipmentQuestion) {
            this.mEquipmentQuestion = equipmentQuestion;
            return this;
        }

        public Builder setInterestQuestion(String interestQuestion) {
            this.mInterestQuestion = interestQuestion;
            return this;
        }

        public Builder setConcernQuestion(String concernQuestion) {
            this.mConcernQuestion = concernQuestion;
            return this;
        }

        public Builder setWhyQuestion(String whyQuestion) {
            this.mWhyQuestion = whyQuestion;
            return this;
        }

        public Builder setUserProfile(String userProfile) {
            this.mUserProfile = userProfile;
            return this;
        }

        /**
         * Stores the reference as given; build hands the same list object to the Profile.
         */
        public Builder setProducts(List<Product> products) {
            this.mProducts = products;
            return this;
        }

        /**
         * The flag is passed on by both build methods, including buildWithoutPersonalData.
         */
        public Builder setPersonalData(Boolean personalData) {
            this.mPersonalData = personalData;
            return this;
        }

        /**
         * Passes all 23 builder values to the full constructor, so the result carries every answer
         * that was set, including allergies and headaches.
         */
        public Profile build() {
            return new Profile(mEmail, mPassword, mName, mFirstName, mZipCode, mCountry, mFamilyNbAdult, mFamilyNbChild, mLivingQuestion,
                    mDwellingQuestion, mAreaQuestion, mAllergiesQuestion, mHeadacheQuestion, mImpactQuestion, mImprovingQuestion, mSystemQuestion,
                    mEquipmentQuestion, mInterestQuestion, mConcernQuestion, mWhyQuestion, mUserProfile, mPersonalData, mProducts);
        }

        /**
         * Uses the shorter constructor, dropping mAllergiesQuestion and mHeadacheQuestion so both
         * end up null in the Profile; every other value, including mPersonalData and the products
         * list, is passed through unchanged.
         */
        public Profile buildWithoutPersonalData() {
            return new Profile(mEmail, mPassword, mName, mFirstName, mZipCode, mCountry, mFamilyNbAdult, mFamilyNbChild, mLivingQuestion,
                    mDwellingQuestion, mAreaQuestion, mImpactQuestion, mImprovingQuestion, mSystemQuestion,
                    mEquipmentQuestion, mInterestQuestion, mConcernQuestion, mWhyQuestion, mUserProfile, mPersonalData, mProducts);
        }


    }
}
