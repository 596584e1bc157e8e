/*
 * Holds a user's forum history: a blocked state with its message, and the list of ForumPost items,
 * each read from its own JSON key.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ForumHistoryResponse {
    /**
     * A string rather than a boolean, so callers must compare its text instead of testing true or
     * false.
     */
    @Expose
    @SerializedName("isBlocked")
    private String isBlocked;
    @Expose
    @SerializedName("blockedMessage")
    private String blockedMessage;
    @Expose
    @SerializedName("history")
    private ArrayList<ForumPost> history;

    public String getIsBlocked() {
        return isBlocked;
    }

    public String getBlockedMessage() {
        return blockedMessage;
    }

    public ArrayList<ForumPost> getHistory() {
        return history;
    }
}
