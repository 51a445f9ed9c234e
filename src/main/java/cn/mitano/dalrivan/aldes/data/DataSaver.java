/*
 * Keeps one SavedData object in memory and persists it as a whole in the encrypted file "AppData"
 * through AutomaticFileReader. The getters and setters only touch the in-memory object. Nothing
 * reaches disk until save is called, and values from disk appear only after load, which
 * SplashScreen calls at startup.
 */
package cn.mitano.dalrivan.aldes.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dalrivan.keyrnel.file_reader_lib.AutomaticFileReader;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DataSaver {

    private static final String FILE_NAME = "AppData";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final byte[] KEY = "PLACEHOLDER_KEY_".getBytes();

    private AutomaticFileReader mReader;

    private SavedData mSavedData;

    public DataSaver(@NonNull Context context){
        mSavedData = new SavedData();
        final SecretKeySpec key = new SecretKeySpec(KEY, TRANSFORMATION);
        try {
            mReader = new AutomaticFileReader(context, FILE_NAME, Cipher.getInstance(TRANSFORMATION), key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public LoginData getLoginData(){
        return mSavedData.getLoginData();
    }

    public void setLoginData(LoginData loginData){
        mSavedData.setLoginData(loginData);
    }

    public PersonalData getPersonalData(){
        return mSavedData.getPersonalData();
    }

    public void setPersonalData(PersonalData personalData){
        mSavedData.setPersonalData(personalData);
    }

    public ProductData getProductData(){
        return mSavedData.getProductData();
    }

    public void setProductData(ProductData productData){
        mSavedData.setProductData(productData);
    }

    public SurveyData getSurveyData(){
        return mSavedData.getSurveyData();
    }

    public void setSurveyData(SurveyData surveyData){
        mSavedData.setSurveyData(surveyData);
    }

    public TokenData getTokenData(){
        return mSavedData.getTokenData();
    }

    public void setTokenData(TokenData tokenData){
        mSavedData.setTokenData(tokenData);
    }

    /**
     * Writes the whole SavedData, so every setter change made since the last save goes out
     * together.
     */
    public void save(){
        try {
            mReader.writeObject(mSavedData);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("SAVED DATA", "WRITING ERROR");
        }
    }

    public void load(){
        try {
            // The result is cast without a check. On IOException, mSavedData keeps its previous
            // value, which right after construction is the empty SavedData made in the
            // constructor.
            mSavedData = (SavedData)mReader.readObject();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("SAVED DATA", "READING ERROR");
        }
    }
}
