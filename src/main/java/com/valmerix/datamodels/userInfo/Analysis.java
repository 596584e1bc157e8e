/*
 * A name/value pair of strings with an optional analysisType.
 */
package com.valmerix.datamodels.userInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Analysis {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("analysisType")
    private String analysisType;

    /**
     * Sets only name and value, so an Analysis built in code returns null from getAnalysisType.
     * Only objects read by Gson can carry it.
     */
    public Analysis(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getAnalysisType() {
        return analysisType;
    }
}
