/*
 * Holds one record that Gson parses from JSON, with each field bound to the key named in its
 * @SerializedName annotation. Every field has a getter and all but conId and practise have a
 * setter, so those two take their values only from parsing. Compared with Feed, views and enrolled
 * are ints, rating is a float and type is a string. A JSON key shared by both classes can
 * therefore need a different value type depending on which class parses it.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedList {
    @Expose
    @SerializedName(value = "name")
    private String name;
    /**
     * views is an int here, unlike the string views in Feed; an absent key leaves it 0.
     */
    @Expose
    @SerializedName(value = "views")
    private int views;
    @Expose
    @SerializedName(value = "link")
    private String link;
    @Expose
    @SerializedName(value = "iconLink")
    private String iconLink;
    /**
     * conId has no setter, and an absent key leaves it 0, which cannot be told apart from a sent
     * 0.
     */
    @Expose
    @SerializedName(value = "conId")
    private long conId;
    @Expose
    @SerializedName(value = "couId")
    private String couId;

    /**
     * type is a string read from key type, while saveListType is a separate int read from its own
     * key; nothing in this class ties the two together.
     */
    @Expose
    @SerializedName(value = "type")
    private String type;

    @Expose
    @SerializedName(value = "enrolled")
    private int enrolled;

    @Expose
    @SerializedName(value = "id")
    private String id;

    @Expose
    @SerializedName(value = "time")
    private String time;

    @Expose
    @SerializedName(value = "saveListType")
    private int saveListType;

    @Expose
    @SerializedName(value = "title")
    private String title;

    /**
     * practise has no setter and reads as false when the key is absent.
     */
    @Expose
    @SerializedName(value = "practise")
    private boolean practise;

    @Expose
    @SerializedName(value = "image")
    private String image;

    /**
     * rating is a float, so a JSON value of 4.5 is stored as 4.5f; float keeps only about seven
     * significant digits.
     */
    @Expose
    @SerializedName(value = "rating")
    private float rating;

    /**
     * vidCount, docCount, quesCount and quizCount are ints that default to 0 when their key is
     * missing.
     */
    @Expose
    @SerializedName(value = "vidCount")
    private int vidCount;

    @Expose
    @SerializedName(value = "docCount")
    private int docCount;

    @Expose
    @SerializedName(value = "quesCount")
    private int quesCount;

    @Expose
    @SerializedName(value = "quizCount")
    private int quizCount;

    public long getConId() {
        return conId;
    }

    public String getCouId() {
        return this.couId;
    }

    public int getDocCount() {
        return docCount;
    }

    public int getEnrolled() {
        return enrolled;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getQuesCount() {
        return quesCount;
    }

    public int getQuizCount() {
        return quizCount;
    }

    public float getRating() {
        return rating;
    }

    public int getSaveListType() {
        return saveListType;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getVidCount() {
        return vidCount;
    }

    public int getViews() {
        return views;
    }

    public boolean isPractise() {
        return practise;
    }

    /**
     * None of the setters check their argument, so a null string or negative count is stored as
     * given.
     */
    public void setCouId(String couId) {
        this.couId = couId;
    }

    public void setDocCount(int docCount) {
        this.docCount = docCount;
    }

    public void setEnrolled(int enrolled) {
        this.enrolled = enrolled;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuesCount(int quesCount) {
        this.quesCount = quesCount;
    }

    public void setQuizCount(int quizCount) {
        this.quizCount = quizCount;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setSaveListType(int saveListType) {
        this.saveListType = saveListType;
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

    public void setVidCount(int vidCount) {
        this.vidCount = vidCount;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
