/*
 * Describes one course as the server sends it: ids, image, category, bundle, counts of documents,
 * videos and quizzes, price and the isInfinity flag. It also holds one local field, rowEnabled,
 * that the app sets itself. Gson fills the annotated fields, while the six-argument constructor
 * builds a row by hand. All other members only read, so after creation only rowEnabled changes.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Course {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("courseId")
    private String courseId;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("catId")
    private String catId;
    @Expose
    @SerializedName("catName")
    private String catName;
    /**
     * An int, while courseId and catId are strings; rows built by hand get whatever the
     * constructor receives.
     */
    @Expose
    @SerializedName("bundleId")
    private int bundleId;
    @Expose
    @SerializedName("docCount")
    private int docCount;
    @Expose
    @SerializedName("vidCount")
    private int vidCount;
    @Expose
    @SerializedName("quizCount")
    private int quizCount;
    /**
     * Kept as the server's string; nothing here parses it into a number.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("isInfinity")
    private boolean isInfinity;
    /**
     * Carries neither annotation, unlike every other field. Its initial true holds for objects
     * from either constructor, because Gson uses an explicit no-arg constructor when one exists.
     */
    private boolean rowEnabled = true;

    public Course() {
    }

    /**
     * Only the title and course id carry meaning for the one caller (the "All Courses" row of the
     * analysis filter, built with zeros). The order of the four counts is not known from the callers.
     */
    public Course(String title, String courseId, int docCount, int vidCount, int quizCount, int bundleId) {
        this.title = title;
        this.courseId = courseId;
        this.docCount = docCount;
        this.vidCount = vidCount;
        this.quizCount = quizCount;
        this.bundleId = bundleId;
    }

    public String getTitle() {
        return title;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getImage() {
        return image;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public int getBundleId() {
        return bundleId;
    }

    public int getDocCount() {
        return docCount;
    }

    public int getVidCount() {
        return vidCount;
    }

    public int getQuizCount() {
        return quizCount;
    }

    public String getPrice() {
        return price;
    }

    public boolean isInfinity() {
        return isInfinity;
    }

    public void setRowEnabled(boolean rowEnabled) {
        this.rowEnabled = rowEnabled;
    }

    public boolean isRowEnabled() {
        return rowEnabled;
    }
}
