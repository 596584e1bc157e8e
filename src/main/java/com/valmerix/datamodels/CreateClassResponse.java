/*
 * Holds the reply after a class is created: a status code, a message, the new class's id and its
 * invite link, all read from JSON and returned unchanged.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateClassResponse {
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * An int, as in ClassInforFromLinkModel; 0 when the key is missing.
     */
    @Expose
    @SerializedName("classId")
    private int classId;
    @Expose
    @SerializedName("inviteLink")
    private String inviteLink;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getClassId() {
        return classId;
    }

    public String getInviteLink() {
        return inviteLink;
    }
}
