/*
 * One streak entry: user name and image, minutes read and streak count. All four are strings,
 * counts included, so comparing them numerically needs parsing first; compared as text, "10" sorts
 * before "9".
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreakLeader {
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("userImage")
    private String userImage;
    @Expose
    @SerializedName("streakReadAllMinutes")
    private String streakReadAllMinutes;
    @Expose
    @SerializedName("streakCount")
    private String streakCount;

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getStreakReadAllMinutes() {
        return streakReadAllMinutes;
    }

    public String getStreakCount() {
        return streakCount;
    }
}
