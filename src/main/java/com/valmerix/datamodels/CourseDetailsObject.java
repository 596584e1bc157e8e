/*
 * Holds the full reply for one course page: a status code, an enrolment count, an average rating
 * with its number of raters, the nested CourseDetails block, the list of content items and the
 * list of sub-courses. Gson builds CourseDetails and both lists from their own JSON keys, reusing
 * CourseContentList and Course for the items. Nothing is computed or changed here, and every
 * member only reads.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CourseDetailsObject {
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * A long, so large enrolment totals fit.
     */
    @Expose
    @SerializedName("enrolled")
    private long enrolled;
    /**
     * A double, so fractional averages such as 4.5 survive parsing; usersRated gives how many
     * ratings the average rests on.
     */
    @Expose
    @SerializedName("avgRating")
    private double avgRating;
    @Expose
    @SerializedName("usersRated")
    private int usersRated;
    @Expose
    @SerializedName("courseDetails")
    private CourseDetails courseDetails;
    /**
     * Null when the key is absent but empty when the server sends an empty array; callers that
     * treat the two cases differently must test for both.
     */
    @Expose
    @SerializedName("courseContentList")
    private ArrayList<CourseContentList> courseContentList;
    @Expose
    @SerializedName("subCourses")
    private ArrayList<Course> subCourses;

    public int getStatus() {
        return status;
    }

    public long getEnrolled() {
        return enrolled;
    }

    public double getAvgRating() {
        return avgRating;
    }

    public int getUsersRated() {
        return usersRated;
    }

    public CourseDetails getCourseDetails() {
        return courseDetails;
    }

    public ArrayList<CourseContentList> getCourseContentList() {
        return courseContentList;
    }

    public ArrayList<Course> getSubCourses() {
        return subCourses;
    }

    /**
     * The course's own block: title, category, whether the user is enrolled, and the teacher's
     * name and description.
     */
    public static class CourseDetails {
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("catId")
        private String catId;
        @Expose
        @SerializedName("catName")
        private String catName;
        /**
         * Reads as false when the key is missing.
         */
        @Expose
        @SerializedName("isEnrolled")
        private boolean isEnrolled;
        @Expose
        @SerializedName("teacherName")
        private String teacherName;
        @Expose
        @SerializedName("aboutTeacher")
        private String aboutTeacher;

        public String getTitle() {
            return title;
        }

        public String getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }

        public boolean getIsEnrolled() {
            return isEnrolled;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getAboutTeacher() {
            return aboutTeacher;
        }
    }
}
