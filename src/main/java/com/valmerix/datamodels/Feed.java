/*
 * Holds one record that Gson parses from JSON, with each field bound to the JSON key named in its
 * @SerializedName annotation. Most values, counts and ids included, are kept as strings, so
 * callers must parse them and handle null where a key was missing. A missing int, long or boolean
 * key leaves the Java default of 0 or false. Every field has a getter, but only a few have
 * setters. The class is Serializable, so a record can also go through Java object serialization.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and bytes written by the old shape will then fail to
 * deserialize.
 */
public class Feed implements Serializable {
    /**
     * dCount, qCount, vCount, views and quesCount are counts stored as text, so a caller must
     * parse them and treat null as an absent key; they are not checked for being numeric.
     */
    @Expose
    @SerializedName(value = "dCount")
    private String dCount;
    @Expose
    @SerializedName(value = "qTitle")
    private String qTitle;
    @Expose
    @SerializedName(value = "qId")
    private String qId;
    @Expose
    @SerializedName(value = "auName")
    private String auName;
    @Expose
    @SerializedName(value = "qCount")
    private String qCount;
    @Expose
    @SerializedName(value = "auUId")
    private String auUId;
    @Expose
    @SerializedName(value = "auImage")
    private String auImage;
    @Expose
    @SerializedName(value = "fPost")
    private String fPost;
    @Expose
    @SerializedName(value = "filter")
    private String filter;
    @Expose
    @SerializedName(value = "qTime")
    private String qTime;
    @Expose
    @SerializedName(value = "otherUsers")
    private String otherUsers;
    @Expose
    @SerializedName(value = "vCount")
    private String vCount;
    @Expose
    @SerializedName("uploadedBy")
    private String uploadedBy;
    @Expose
    @SerializedName("uploaderName")
    private String uploaderName;
    @Expose
    @SerializedName("views")
    private String views;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("iconLink")
    private String iconLink;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("tagName")
    private String tagName;
    @Expose
    @SerializedName("conType")
    private String conType;
    /**
     * conId is the only long field; an absent key leaves it 0, which cannot be told apart from a
     * sent 0.
     */
    @Expose
    @SerializedName("conId")
    private long conId;
    @Expose
    @SerializedName("couId")
    private String couId;

    @Expose
    @SerializedName("uId")
    private String uId;

    /**
     * saved and upvoted read as false when the JSON omits them, and their setters can flip them on
     * this object after parsing.
     */
    @Expose
    @SerializedName("saved")
    private boolean saved;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("upvoted")
    private boolean upvoted;

    /**
     * type is an int, so an absent key yields 0.
     */
    @Expose
    @SerializedName("type")
    private int type;

    /**
     * pAnswerLikes is a string, so a caller updating it through setPAnswerLikes must format the
     * new number as text, for example "12" rather than 12.
     */
    @Expose
    @SerializedName("pAnswerLikes")
    private String pAnswerLikes;

    @Expose
    @SerializedName("fId")
    private String fId;
    @Expose
    @SerializedName("pAnswerId")
    private String pAnswerId;
    @Expose
    @SerializedName("pAnsUserName")
    private String pAnsUserName;
    @Expose
    @SerializedName("pAnswer")
    private String pAnswer;
    @Expose
    @SerializedName("pAnswerDate")
    private String pAnswerDate;
    @Expose
    @SerializedName("enrolled")
    private String enrolled;
    @Expose
    @SerializedName("pAnswerUserId")
    private String pAnswerUserId;
    @Expose
    @SerializedName("numberOfPages")
    private String numberOfPages;
    @Expose
    @SerializedName("pAnsTotalAnswer")
    private String pAnsTotalAnswer;
    @Expose
    @SerializedName("pAnsUserImage")
    private String pAnsUserImage;
    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("quesCount")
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
     * Returns the couId field, so the getter name does not match the field or its JSON key couId.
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

    /**
     * Returns the int type; it is 0 when the key was absent and setType was not called.
     */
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

    /**
     * Returns false unless the JSON held true or setSaved(true) was called.
     */
    public boolean isSaved() {
        return saved;
    }

    public boolean isUpvoted() {
        return upvoted;
    }

    /**
     * Setters exist only for date, enrolled, filter, iconLink, image, numberOfPages, pAnswerLikes,
     * saved, type and upvoted, so every other field takes its value only when Gson fills the
     * object.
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

    /**
     * Nothing here checks the value, so any int, negative ones included, is stored as given.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUpvoted(boolean upvoted) {
        this.upvoted = upvoted;
    }
}
