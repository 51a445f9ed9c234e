package cn.mitano.dalrivan.aldes.data;

import java.io.Serializable;

/**
 * Serializable credentials of the user, stored inside SavedData (in the encrypted AppData file)
 * and used to prefill the login screen.
 */
public class LoginData implements Serializable {

    /**
     * Changing this id makes LoginData saved earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; unlike PersonalData, no "" fallback.
     */
    private String mEmail;

    private String mPassword;

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }
}
