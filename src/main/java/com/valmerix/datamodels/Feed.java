package com.valmerix.datamodels;

import com.google.gson.annotations.a;
import com.google.gson.annotations.c;

import java.io.Serializable;

/**
 * Holds one feed entry. Every field is a String or a primitive, so the whole object can be written
 * with Java serialization. No serialVersionUID is declared, so the default one changes whenever a
 * field is added, removed or retyped, and older serialized copies then fail to load.
 */
public class Feed implements Serializable {
    /**
     * Counts such as dCount, qCount, vCount and views are kept as text, not numbers. Callers must
     * parse them and handle null or non-numeric values themselves.
     */
    @a
    @c(value = "dCount")
    private String dCount;
    @a
    @c(value = "qTitle")
    private String qTitle;
    @a
    @c(value = "qId")
    private String qId;
    @a
    @c(value = "auName")
    private String auName;
    @a
    @c(value = "qCount")
    private String qCount;
    @a
    @c(value = "auUId")
    private String auUId;
    @a
    @c(value = "auImage")
    private String auImage;
    @a
    @c(value = "fPost")
    private String fPost;
    @a
    @c(value = "filter")
    private String filter;
    @a
    @c(value = "qTime")
    private String qTime;
    @a
    @c(value = "otherUsers")
    private String otherUsers;
    @a
    @c(value = "vCount")
    private String vCount;
    @a
    @c("uploadedBy")
    private String uploadedBy;
    @a
    @c("uploaderName")
    private String uploaderName;
    @a
    @c("views")
    private String views;
    @a
    @c("link")
    private String link;
    @a
    @c("iconLink")
    private String iconLink;
    @a
    @c("title")
    private String title;
    @a
    @c("rating")
    private String rating;
    @a
    @c("tagName")
    private String tagName;
    @a
    @c("conType")
    private String conType;
    /**
     * conId is the only identifier held as a primitive long. If it is never assigned it reads as
     * 0, not null.
     */
    @a
    @c("conId")
    private long conId;
    @a
    @c("couId")
    private String couId;

    @a
    @c("uId")
    private String uId;

    /**
     * saved and upvoted read as false when never assigned, and type reads as 0.
     */
    @a
    @c("saved")
    private boolean saved;

    @a
    @c("date")
    private String date;

    @a
    @c("upvoted")
    private boolean upvoted;

    /**
     * type is an int here, while SavedList keeps its type as a String.
     */
    @a
    @c("type")
    private int type;

    @a
    @c("pAnswerLikes")
    private String pAnswerLikes;

    @a
    @c("fId")
    private String fId;
    @a
    @c("pAnswerId")
    private String pAnswerId;
    @a
    @c("pAnsUserName")
    private String pAnsUserName;
    @a
    @c("pAnswer")
    private String pAnswer;
    @a
    @c("pAnswerDate")
    private String pAnswerDate;
    @a
    @c("enrolled")
    private String enrolled;
    @a
    @c("pAnswerUserId")
    private String pAnswerUserId;
    @a
    @c("numberOfPages")
    private String numberOfPages;
    @a
    @c("pAnsTotalAnswer")
    private String pAnsTotalAnswer;
    @a
    @c("pAnsUserImage")
    private String pAnsUserImage;
    @a
    @c("image")
    private String image;

    @a
    @c("quesCount")
    private String quesCount;

    public String getAuImage() {
        return auImage;
    }

    public String getAuName() {
        return auName;
    }

    public String getAuUId() {
        return auUId;
    }

    public long getConId() {
        return conId;
    }

    public String getConType() {
        return conType;
    }

    /**
     * Returns couId; the getter name differs from the field name.
     */
    public String getCourseId() {
        return couId;
    }

    public String getDCount() {
        return dCount;
    }

    public String getDate() {
        return date;
    }

    public String getEnrolled() {
        return enrolled;
    }

    public String getFId() {
        return fId;
    }

    public String getFPost() {
        return fPost;
    }

    public String getFilter() {
        return filter;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getNumberOfPages() {
        return numberOfPages;
    }

    public String getOtherUsers() {
        return otherUsers;
    }

    public String getPAnsTotalAnswer() {
        return pAnsTotalAnswer;
    }

    public String getPAnsUserImage() {
        return pAnsUserImage;
    }

    public String getPAnsUserName() {
        return pAnsUserName;
    }

    public String getPAnswer() {
        return pAnswer;
    }

    public String getPAnswerDate() {
        return pAnswerDate;
    }

    public String getPAnswerId() {
        return pAnswerId;
    }

    public String getPAnswerLikes() {
        return pAnswerLikes;
    }

    public String getPAnswerUserId() {
        return pAnswerUserId;
    }

    public String getQCount() {
        return qCount;
    }

    public String getQId() {
        return qId;
    }

    public String getQTime() {
        return qTime;
    }

    public String getQTitle() {
        return qTitle;
    }

    public String getQuesCount() {
        return quesCount;
    }

    public String getRating() {
        return rating;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUId() {
        return uId;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public String getVCount() {
        return vCount;
    }

    public String getViews() {
        return views;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isUpvoted() {
        return upvoted;
    }

    /**
     * Only date, enrolled, filter, iconLink, image, numberOfPages, pAnswerLikes, saved, type and
     * upvoted have setters. Callers cannot change any other field through this class.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setEnrolled(String enrolled) {
        this.enrolled = enrolled;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNumberOfPages(String numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public void setPAnswerLikes(String pAnswerLikes) {
        this.pAnswerLikes = pAnswerLikes;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpvoted(boolean upvoted) {
        this.upvoted = upvoted;
    }
}
