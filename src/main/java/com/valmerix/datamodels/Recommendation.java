/*
 * Gson-mapped recommendations split into two lists, content of Content and test of Test; either
 * list is null when its key is missing.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Recommendation {
    @Expose
    @SerializedName("content")
    private ArrayList<Content> content;
    @Expose
    @SerializedName("test")
    private ArrayList<Test> test;

    public ArrayList<Content> getContent() {
        return content;
    }

    public ArrayList<Test> getTest() {
        return test;
    }
}
