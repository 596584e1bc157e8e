/*
 * Read-only Gson model with one int courseId, left at 0 when the JSON lacks it.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveSubscription {
    @Expose
    @SerializedName("courseId")
    private int courseId;

    public int getCourseId() {
        return courseId;
    }
}
