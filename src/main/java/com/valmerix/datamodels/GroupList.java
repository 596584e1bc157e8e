/*
 * Describes one group in a list: its id, its name, auName, whether the user has joined, and its
 * count of active users, all read from JSON.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupList {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("auName")
    private String auName;
    /**
     * A string, not a boolean, so a check must compare text; it is null when the key is missing.
     */
    @Expose
    @SerializedName("userJoined")
    private String userJoined;
    /**
     * Stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("totalActiveUsers")
    private int totalActiveUsers;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuName() {
        return auName;
    }

    public String getUserJoined() {
        return userJoined;
    }

    public int getTotalActiveUsers() {
        return totalActiveUsers;
    }
}
