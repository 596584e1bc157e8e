/*
 * Gson-mapped profile totals for students, courses, answers, documents with videos, and tests. The
 * fields are boxed Integer, not int, so a missing key or a JSON null gives null, and unboxing it,
 * as in int n = getStudentCount(), then throws NullPointerException.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherProfileBasicCountModel {
    @Expose
    @SerializedName("studentCount")
    private Integer studentCount;
    @Expose
    @SerializedName("courseCount")
    private Integer courseCount;
    @Expose
    @SerializedName("answerCount")
    private Integer answerCount;
    @Expose
    @SerializedName("docVideoCount")
    private Integer docVideoCount;
    @Expose
    @SerializedName("testCount")
    private Integer testCount;

    public Integer getStudentCount() {
        return studentCount;
    }

    public Integer getCourseCount() {
        return courseCount;
    }

    public Integer getAnswerCount() {
        return answerCount;
    }

    public Integer getDocVideoCount() {
        return docVideoCount;
    }

    public Integer getTestCount() {
        return testCount;
    }
}
