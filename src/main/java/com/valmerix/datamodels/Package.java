/*
 * Gson-mapped package entry with an int packageId and a title; a missing packageId key leaves it
 * 0, and a missing title leaves it null.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Package {
    @Expose
    @SerializedName("packageId")
    private int packageId;
    @Expose
    @SerializedName("title")
    private String title;

    public int getPackageId() {
        return packageId;
    }

    public String getTitle() {
        return title;
    }
}
