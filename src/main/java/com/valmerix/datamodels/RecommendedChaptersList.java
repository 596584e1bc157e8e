/*
 * Holds one record that Gson parses from JSON, with each field bound to the key named in its
 * @SerializedName annotation and a getter and setter for every field. Text values are strings and
 * counts are ints, so an absent count reads as 0 and an absent string as null. Unlike Feed, this
 * class is not Serializable.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendedChaptersList {
    @Expose
    @SerializedName(value = "chapterId")
    private String chapterId;

    @Expose
    @SerializedName(value = "title")
    private String title;

    @Expose
    @SerializedName(value = "courseId")
    private String courseId;

    @Expose
    @SerializedName(value = "image")
    private String image;

    /**
     * docsCount, numberOfSubcourses, videosCount, testCount and liveClassCount are ints that Gson
     * leaves at 0 when their key is missing, so 0 means either an empty count or an absent key.
     */
    @Expose
    @SerializedName(value = "docsCount")
    private int docsCount;

    @Expose
    @SerializedName(value = "numberOfSubcourses")
    private int numberOfSubcourses;

    @Expose
    @SerializedName(value = "courseName")
    private String courseName;

    @Expose
    @SerializedName(value = "videosCount")
    private int videosCount;

    @Expose
    @SerializedName(value = "testCount")
    private int testCount;

    @Expose
    @SerializedName(value = "liveClassCount")
    private int liveClassCount;

    public String getChapterId() {
        return chapterId;
    }

    /**
     * Returns the courseId field; it is null when the JSON omitted courseId and no setter was
     * called.
     */
    public String getCourseId() {
        return this.courseId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public int getDocsCount() {
        return docsCount;
    }

    public String getImage() {
        return image;
    }

    public int getLiveClassCount() {
        return liveClassCount;
    }

    public int getNumberOfSubcourses() {
        return numberOfSubcourses;
    }

    public int getTestCount() {
        return testCount;
    }

    public String getTitle() {
        return this.title;
    }

    public int getVideosCount() {
        return videosCount;
    }

    /**
     * Setters let a caller build or change a record without JSON, and none of them check their
     * argument, so null ids or negative counts are kept as given.
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setDocsCount(int docsCount) {
        this.docsCount = docsCount;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLiveClassCount(int liveClassCount) {
        this.liveClassCount = liveClassCount;
    }

    public void setNumberOfSubcourses(int numberOfSubcourses) {
        this.numberOfSubcourses = numberOfSubcourses;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideosCount(int videosCount) {
        this.videosCount = videosCount;
    }
}
