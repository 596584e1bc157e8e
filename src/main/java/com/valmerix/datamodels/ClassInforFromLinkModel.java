/*
 * Carries the reply about a class reached through an invite link: a status code, two message
 * texts, and the class id, name and invite link. Gson fills it from the keys in @SerializedName,
 * and it is read back only through getters.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassInforFromLinkModel {
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("joiningMessage")
    private String joiningMessage;
    /**
     * An int here, while several other models in this package keep ids as strings; a missing key
     * gives 0.
     */
    @Expose
    @SerializedName("classId")
    private int classId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("inviteLink")
    private String inviteLink;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getJoiningMessage() {
        return joiningMessage;
    }

    public int getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public String getInviteLink() {
        return inviteLink;
    }
}
