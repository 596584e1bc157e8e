/*
 * Gson-mapped reply with an int status and a message, plus url, forumId, isBlocked and headerText.
 * Absent keys leave the strings null, status 0 and isBlocked false, so a caller can't tell a false
 * isBlocked from a missing one.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusMessage {
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("forumId")
    private String forumId;
    @Expose
    @SerializedName("isBlocked")
    private boolean isBlocked;
    @Expose
    @SerializedName("headerText")
    private String headerText;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getForumId() {
        return forumId;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public String getHeaderText() {
        return headerText;
    }
}
