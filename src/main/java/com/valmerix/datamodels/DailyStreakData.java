/*
 * Carries one day's streak figures as Gson reads them from JSON, with every value kept as a
 * String, so counts and times must be parsed before any arithmetic.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyStreakData {
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("readTime")
    @Expose
    private String readTime;
    /**
     * Read from readTime_web and separate from readTime; it has a getter but no setter, so only
     * deserialization fills it.
     */
    @SerializedName("readTime_web")
    @Expose
    private String readtimeWeb;
    @SerializedName("streakcount")
    @Expose
    private String streakcount;
    @SerializedName("totallearningdays")
    @Expose
    private String totallearningdays;

    public String getDate() {
        return this.date;
    }

    public String getReadTime() {
        return this.readTime;
    }

    public String getReadtimeWeb() {
        return this.readtimeWeb;
    }

    public String getStreakcount() {
        return this.streakcount;
    }

    public String getTotallearningdays() {
        return this.totallearningdays;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setStreakcount(String streakcount) {
        this.streakcount = streakcount;
    }
}
