/*
 * Holds one common test of a class as read from JSON: its id, title, question count, time and
 * couId, each taken from the key named in its @SerializedName and read back only through getters.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassCommonTestModel {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("totalQues")
    private int totalQues;
    /**
     * Like the other int fields here, this stays 0 rather than null when the key is missing from
     * the JSON.
     */
    @Expose
    @SerializedName("time")
    private int time;
    @Expose
    @SerializedName("couId")
    private int couId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalQues() {
        return totalQues;
    }

    public int getTime() {
        return time;
    }

    public int getCouId() {
        return couId;
    }
}
