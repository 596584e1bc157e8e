/*
 * One playable or readable item. ContentPage holds one of these as its "content" and a list of
 * them as its "playlist". Gson fills every field from the key of the same name, and the getters
 * only read them back.
 */
package com.valmerix.datamodels.contentPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentPageList {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("contentType")
    private String contentType;
    /**
     * duration and questionCount arrive as text, so a caller that needs numbers must parse them
     * and must handle null or non-numeric values.
     */
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("questionCount")
    private String questionCount;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("iconLink")
    private String iconLink;
    /**
     * conId is the only numeric field, so it reads as 0 when the key is absent. Absent text fields
     * read as null.
     */
    @Expose
    @SerializedName("conId")
    private long conId;
    @Expose
    @SerializedName("quizId")
    private String quizId;
    @Expose
    @SerializedName("courseId")
    private String courseId;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDuration() {
        return duration;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getLink() {
        return link;
    }

    public String getIconLink() {
        return iconLink;
    }

    public long getConId() {
        return conId;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getCourseId() {
        return courseId;
    }
}
