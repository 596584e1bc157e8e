/*
 * Gson-mapped course lists: popular and allCourses rows, each with an int couId and a title, and
 * bundles, which carry only a title. Popular and AllCourse have identical fields but stay separate
 * types, so one can't be passed where the other is expected. Any of the three lists is null when
 * its key is missing.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeacherCreatedCourses {
    @Expose
    @SerializedName("popular")
    private ArrayList<Popular> popular;
    @Expose
    @SerializedName("allCourses")
    private ArrayList<AllCourse> allCourses;
    @Expose
    @SerializedName("bundles")
    private ArrayList<Bundle> bundles;

    public ArrayList<Popular> getPopular() {
        return popular;
    }

    public ArrayList<AllCourse> getAllCourses() {
        return allCourses;
    }

    public ArrayList<Bundle> getBundles() {
        return bundles;
    }

    public static class Popular {
        @Expose
        @SerializedName("couId")
        private int couId;
        @Expose
        @SerializedName("title")
        private String title;

        public int getCouId() {
            return couId;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class AllCourse {
        @Expose
        @SerializedName("couId")
        private int couId;
        @Expose
        @SerializedName("title")
        private String title;

        public int getCouId() {
            return couId;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * This nested Bundle is unrelated to android.os.Bundle, so code that imports both must qualify
     * one of them.
     */
    public static class Bundle {
        @Expose
        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
