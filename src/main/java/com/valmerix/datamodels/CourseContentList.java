/*
 * One item in a course's content list: its numeric type, content id, quiz id, title and content
 * type letter, plus read and attempted states. Gson fills the item, and afterwards setReadStatus
 * and setIsAttempted let the app mark it read or attempted.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseContentList {
    @Expose
    @SerializedName("type")
    private int type;
    /**
     * A long, so ids beyond the int range still fit.
     */
    @Expose
    @SerializedName("conId")
    private long conId;
    @Expose
    @SerializedName("quizId")
    private String quizId;
    /**
     * A string, not a boolean; setReadStatus stores whatever text it is given.
     */
    @Expose
    @SerializedName("readStatus")
    private String readStatus;
    @Expose
    @SerializedName("isAttempted")
    private boolean isAttempted;
    @Expose
    @SerializedName("title")
    private String title;
    /** A document's or video's type letter: "p" or "t" a document, "v" a video, "c" a live class. */
    @Expose
    @SerializedName("contentType")
    private String contentType;

    public int getType() {
        return type;
    }

    public long getConId() {
        return conId;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * Changes only this object in memory; nothing here sends the change anywhere.
     */
    public void setIsAttempted(boolean isAttempted) {
        this.isAttempted = isAttempted;
    }

    public String getTitle() {
        return title;
    }

    public String getContentType() {
        return contentType;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public boolean getIsAttempted() {
        return isAttempted;
    }
}
