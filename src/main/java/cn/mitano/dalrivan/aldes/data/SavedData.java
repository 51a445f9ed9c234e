/*
 * Groups five serializable parts of the user's state into one object graph, so Java serialization
 * writes and reads them together. The constructor fills every part with a fresh empty instance.
 * The setters replace a part's reference with whatever is passed, null included, so only an
 * untouched instance is sure to have no null part.
 */
package cn.mitano.dalrivan.aldes.data;

import java.io.Serializable;

/**
 * Everything DataSaver writes to the AppData file, as one serialized object. A new instance holds
 * empty, non-null parts, so callers can use them without null checks.
 */
public class SavedData implements Serializable {

    /**
     * Must keep this value so that files already written can still be read; a different value
     * makes their deserialization throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private LoginData mLoginData;

    private PersonalData mPersonalData;

    private ProductData mProductData;

    private SurveyData mSurveyData;

    private TokenData mTokenData;

    public SavedData() {
        mLoginData = new LoginData();
        mPersonalData = new PersonalData();
        mProductData = new ProductData();
        mSurveyData = new SurveyData();
        mTokenData = new TokenData();
    }

    /**
     * Returns the held instance itself, so edits made through it change this object and whatever
     * is serialized from it later.
     */
    public LoginData getLoginData() {
        return mLoginData;
    }

    public void setLoginData(LoginData loginData) {
        mLoginData = loginData;
    }

    public PersonalData getPersonalData() {
        return mPersonalData;
    }

    public void setPersonalData(PersonalData personalData) {
        mPersonalData = personalData;
    }

    public ProductData getProductData() {
        return mProductData;
    }

    public void setProductData(ProductData productData) {
        mProductData = productData;
    }

    public SurveyData getSurveyData() {
        return mSurveyData;
    }

    public void setSurveyData(SurveyData surveyData) {
        mSurveyData = surveyData;
    }

    public TokenData getTokenData() {
        return mTokenData;
    }

    public void setTokenData(TokenData tokenData) {
        mTokenData = tokenData;
    }
}
