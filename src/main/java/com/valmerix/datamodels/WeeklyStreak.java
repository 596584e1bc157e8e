package com.valmerix.datamodels;

import com.google.gson.annotations.a;
import com.google.gson.annotations.c;

public class WeeklyStreak {
    @a
    @c(value = "date")
    private String date;

    @a
    @c(value = "readTime")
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
