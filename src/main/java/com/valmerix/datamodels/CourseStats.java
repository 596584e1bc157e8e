/*
 * Holds a user's test statistics for a course: correct and incorrect figures, question and test
 * totals, attempted counts, time figures, and the average rank, percentile and accuracy. It also
 * holds the list of test results. Most figures arrive as strings and are handed out unchanged, so
 * any formatting or arithmetic is left to callers.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CourseStats {
    /**
     * These are strings, while questions and the attempted counts are ints, so a caller that
     * combines them must parse these first.
     */
    @Expose
    @SerializedName("correct")
    private String correct;
    @Expose
    @SerializedName("incorrect")
    private String incorrect;
    @Expose
    @SerializedName("questions")
    private int questions;
    @Expose
    @SerializedName("totalTest")
    private int totalTest;
    @Expose
    @SerializedName("testAttempted")
    private int testAttempted;
    @Expose
    @SerializedName("questionAttempted")
    private int questionAttempted;
    /**
     * Time values come as strings; no unit is stated or converted here.
     */
    @Expose
    @SerializedName("timeTaken")
    private String timeTaken;
    @Expose
    @SerializedName("avTimePerQue")
    private String avTimePerQue;
    @Expose
    @SerializedName("avRank")
    private String avRank;
    @Expose
    @SerializedName("avPercentile")
    private String avPercentile;
    @Expose
    @SerializedName("avAccuracy")
    private String avAccuracy;
    /**
     * Each element is a Test built from the results array; the list is null if the key is absent.
     */
    @Expose
    @SerializedName("results")
    private ArrayList<Test> results;

    public String getCorrect() {
        return correct;
    }

    public String getIncorrect() {
        return incorrect;
    }

    public int getQuestions() {
        return questions;
    }

    public int getTotalTest() {
        return totalTest;
    }

    public int getTestAttempted() {
        return testAttempted;
    }

    public int getQuestionAttempted() {
        return questionAttempted;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getAvTimePerQue() {
        return avTimePerQue;
    }

    public String getAvRank() {
        return avRank;
    }

    public String getAvPercentile() {
        return avPercentile;
    }

    public String getAvAccuracy() {
        return avAccuracy;
    }

    public ArrayList<Test> getResults() {
        return results;
    }
}
