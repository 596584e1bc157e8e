/*
 * Holds a notification's title, description and time in milliseconds. Unlike the parsed models
 * here, it is built in code through its constructor, though its annotations still map it to JSON
 * keys.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginAlarmNotifications {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * A long, so large millisecond values fit.
     */
    @Expose
    @SerializedName("timeInMillis")
    private long timeInMillis;

    public LoginAlarmNotifications(String title, String description, long timeInMillis) {
        this.title = title;
        this.description = description;
        this.timeInMillis = timeInMillis;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }
}
