/*
 * Holds a date and a read time, both strings parsed by Gson, plus an isToday flag.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeeklyStreak {
    @Expose
    @SerializedName(value = "date")
    private String date;

    @Expose
    @SerializedName(value = "readTime")
    private String readTime;

    public boolean isToday;

    public String getDate() {
        return date;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }
}
