/*
 * Gson-mapped pair of an int image and a statement string; image is a number, not a URL, and
 * defaults to 0 when absent.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reason {
    @Expose
    @SerializedName("image")
    private int image;
    @Expose
    @SerializedName("statement")
    private String statement;

    public int getImage() {
        return image;
    }

    public String getStatement() {
        return statement;
    }
}
