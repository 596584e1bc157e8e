/*
 * One test result as Gson maps it: ids and title; percentile, percentage and accuracy as strings;
 * correct, incorrect and question counts; time taken, rank, score, total marks and the parent
 * sub-course title. Only sortOrder can be changed, through its setter; everything else is
 * read-only after deserialization.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Test {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("courseId")
    private String courseId;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * These three stay strings as sent, so displaying them needs no formatting, but comparing them
     * numerically needs parsing.
     */
    @Expose
    @SerializedName("percentile")
    private String percentile;
    @Expose
    @SerializedName("percentage")
    private String percentage;
    @Expose
    @SerializedName("accuracy")
    private String accuracy;
    @Expose
    @SerializedName("correct")
    private int correct;
    @Expose
    @SerializedName("incorrect")
    private int incorrect;
    @Expose
    @SerializedName("questions")
    private int questions;
    @Expose
    @SerializedName("timeTaken")
    private int timeTaken;
    @Expose
    @SerializedName("rank")
    private int rank;
    /**
     * score and totalMarks are doubles, so fractional marks such as 37.5 out of 50 survive
     * parsing.
     */
    @Expose
    @SerializedName("score")
    private double score;
    @Expose
    @SerializedName("totalMarks")
    private double totalMarks;
    @Expose
    @SerializedName("parentSubCourseTitle")
    private String parentSubCourseTitle;
    /**
     * Assigned by callers through setSortOrder; this class declares no getter for it.
     */
    @Expose
    @SerializedName("sortOrder")
    private int sortOrder;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getPercentile() {
        return percentile;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public int getCorrect() {
        return correct;
    }

    public int getIncorrect() {
        return incorrect;
    }

    public int getQuestions() {
        return questions;
    }

    public int getTimeTaken() {
        return timeTaken;
    }

    public int getRank() {
        return rank;
    }

    public double getScore() {
        return score;
    }

    public double getTotalMarks() {
        return totalMarks;
    }

    public String getParentSubCourseTitle() {
        return parentSubCourseTitle;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
