/*
 * Gson-mapped reading and streak totals: total read time, longest and current streak count,
 * learning days, and document and test counts. Each is a String, so arithmetic on them needs
 * parsing, and a missing key yields null rather than 0. The class has only getters, so values come
 * from deserialization alone.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreakStats {
    @Expose
    @SerializedName("totalReadTime")
    private String totalReadTime;
    @Expose
    @SerializedName("longestStreakCount")
    private String longestStreakCount;
    @Expose
    @SerializedName("totalLearningDays")
    private String totalLearningDays;
    @Expose
    @SerializedName("docCount")
    private String docCount;
    @Expose
    @SerializedName("testCount")
    private String testCount;
    @Expose
    @SerializedName("streakCount")
    private String streakCount;

    public String getTotalReadTime() {
        return totalReadTime;
    }

    public String getLongestStreakCount() {
        return longestStreakCount;
    }

    public String getTotalLearningDays() {
        return totalLearningDays;
    }

    public String getDocCount() {
        return docCount;
    }

    public String getTestCount() {
        return testCount;
    }

    public String getStreakCount() {
        return streakCount;
    }
}
