/*
 * Holds one content item that Gson fills from the JSON keys named by @SerializedName and that Java
 * serialization can also carry, since the class is Serializable. isEnabled, ques, quizId and time
 * carry no annotations. They keep values set in code when Gson is built to require @Expose, and
 * otherwise map under their Java names. The accessors read and write fields directly, without
 * checks.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Content implements Serializable {
    @Expose
    @SerializedName("avgRating")
    private double avgRating;
    @Expose
    @SerializedName("conId")
    private long conId;
    /**
     * contentType is an int from the contentType key, while type is a separate String from the
     * type key; nothing here keeps the two consistent.
     */
    @Expose
    @SerializedName("contentType")
    private int contentType;
    @Expose
    @SerializedName("currentbundleId")
    private int currentBundleId;
    /**
     * Starts true; Gson uses the public no-arg constructor, so this initializer also runs for
     * parsed items, and an item stays enabled until setEnabled(false) is called.
     */
    private boolean isEnabled = true;
    @Expose
    @SerializedName("guid")
    private String guid;
    @Expose
    @SerializedName("iconLink")
    private String iconLink;
    @Expose
    @SerializedName("isInfinity")
    private boolean isInfinity;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("pagesAndDuration")
    private String pagesAndDuration;
    private int ques;
    private int quizId;
    @Expose
    @SerializedName("sortOrder")
    private int sortOrder;
    /**
     * Package-private rather than private, so other classes in this package can read or change it
     * without going through setTime.
     */
    String time;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("userName")
    private String userName;
    /**
     * A long, so view counts above the int range are kept, matching the long parameter of the
     * six-argument constructor.
     */
    @Expose
    @SerializedName("views")
    private long views;

    public Content() {
    }

    /**
     * Fills only six fields; the rest stay 0, false or null, except isEnabled, which the field
     * initializer still sets to true.
     */
    public Content(String title, String type, long conId, String name, long views, double avgRating) {
        this.title = title;
        this.type = type;
        this.conId = conId;
        this.name = name;
        this.views = views;
        this.avgRating = avgRating;
    }

    public double getAvgRating() {
        return this.avgRating;
    }

    public long getConId() {
        return this.conId;
    }

    public int getContentType() {
        return this.contentType;
    }

    public int getCurrentBundleId() {
        return this.currentBundleId;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getIconLink() {
        return this.iconLink;
    }

    public String getLink() {
        return this.link;
    }

    public String getName() {
        return this.name;
    }

    public String getPagesAndDuration() {
        return this.pagesAndDuration;
    }

    public int getQues() {
        return this.ques;
    }

    public int getQuizId() {
        return this.quizId;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getUserName() {
        return this.userName;
    }

    public long getViews() {
        return this.views;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public boolean isInfinity() {
        return this.isInfinity;
    }

    public void setAvgRating(double avgRating) {
        this.avgRating = avgRating;
    }

    public void setConId(long conId) {
        this.conId = conId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCurrentBundleId(int currentBundleId) {
        this.currentBundleId = currentBundleId;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setInfinity(boolean isInfinity) {
        this.isInfinity = isInfinity;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPagesAndDuration(String pagesAndDuration) {
        this.pagesAndDuration = pagesAndDuration;
    }

    public void setQues(int ques) {
        this.ques = ques;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViews(long views) {
        this.views = views;
    }
}
