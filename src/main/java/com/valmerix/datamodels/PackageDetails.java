/*
 * Gson-mapped list of the courses in a package, read through getCoursesDetail. Each CoursesDetail
 * row carries a courseId, display text, a usersCount and two string lists under the keys
 * speciality and speciality_new. The class only reads; nothing here builds or changes the rows.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackageDetails {
    @Expose
    @SerializedName("coursesDetail")
    private ArrayList<CoursesDetail> coursesDetail;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this object; it is
     * null when the key was absent.
     */
    public ArrayList<CoursesDetail> getCoursesDetail() {
        return coursesDetail;
    }

    public static class CoursesDetail {
        @Expose
        @SerializedName("courseId")
        private int courseId;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("image")
        private String image;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("usersCount")
        private int usersCount;
        @Expose
        @SerializedName("speciality")
        private ArrayList<String> speciality;
        /**
         * Filled from its own key, separate from speciality; nothing here merges the two lists or
         * falls back from one to the other.
         */
        @Expose
        @SerializedName("speciality_new")
        private ArrayList<String> speciality_new;

        public int getCourseId() {
            return courseId;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUserName() {
            return userName;
        }

        public int getUsersCount() {
            return usersCount;
        }

        public ArrayList<String> getSpeciality() {
            return speciality;
        }

        public ArrayList<String> getSpeciality_new() {
            return speciality_new;
        }
    }
}
