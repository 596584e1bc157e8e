/*
 * Wraps the list of purchased courses read from the purchasedCourses key; the getter returns the
 * field itself, so changes to that list show through.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CourseDictionary {
    @Expose
    @SerializedName("purchasedCourses")
    private ArrayList<Course> purchasedCourses;

    public ArrayList<Course> getPurchasedCourses() {
        return purchasedCourses;
    }
}
