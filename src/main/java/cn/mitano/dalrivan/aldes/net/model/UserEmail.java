/*
 * Wraps one email address so that Gson writes it as a JSON object with a single key, such as
 * {"userEmail": value}.
 */
package cn.mitano.dalrivan.aldes.net.model;

import com.google.gson.annotations.SerializedName;

public class UserEmail {
    @SerializedName("userEmail")
    String mUserEmail;

    public UserEmail(String email) {
        this.mUserEmail = email;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String userEmail) {
        this.mUserEmail = userEmail;
    }

}
