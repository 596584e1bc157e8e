/*
 * Gson-mapped pair of profile counts, learningTime and totalCorrectAnswers, both kept as strings
 * exactly as the JSON sends them, so callers parse any numbers themselves.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtherProfileBasicCountModel {
    @Expose
    @SerializedName("learningTime")
    private String learningTime;
    @Expose
    @SerializedName("totalCorrectAnswers")
    private String totalCorrectAnswers;

    public String getLearningTime() {
        return learningTime;
    }

    public String getTotalCorrectAnswers() {
        return totalCorrectAnswers;
    }
}
