package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of four strings read from the userId, userName, userImage and isFolow keys. All are
 * read-only except isFolow.
 */
public class ChatList {
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("userImage")
    private String userImage;
    @Expose
    @SerializedName("isFolow")
    private String isFolow;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getIsFolow() {
        return isFolow;
    }

    /**
     * The only setter in the class, so isFolow can be changed in memory after parsing while the
     * other fields keep their deserialized values.
     */
    public void setIsFolow(String isFolow) {
        this.isFolow = isFolow;
    }
}
