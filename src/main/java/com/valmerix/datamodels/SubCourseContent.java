/*
 * Holds one entry of a sub-course listing: title, type, sub and base course ids, a content id,
 * link and icon, doc, quiz and video counts, views, average rating and an isInfinity flag. Gson
 * builds it through the no-arg constructor. The six-argument constructor sets only title, ids and
 * counts, leaving type, link and iconLink null, conId, views and avgRating 0, and isInfinity
 * false.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCourseContent {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("subCourseId")
    private String subCourseId;
    @Expose
    @SerializedName("baseCourseId")
    private String baseCourseId;
    /**
     * conId and views are long, unlike the int counts, so values past the int range still parse.
     */
    @Expose
    @SerializedName("conId")
    private long conId;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("iconLink")
    private String iconLink;
    @Expose
    @SerializedName("docCount")
    private int docCount;
    @Expose
    @SerializedName("quizCount")
    private int quizCount;
    @Expose
    @SerializedName("vidCount")
    private int vidCount;
    @Expose
    @SerializedName("views")
    private long views;
    @Expose
    @SerializedName("avgRating")
    private double avgRating;
    @Expose
    @SerializedName("isInfinity")
    private boolean isInfinity;

    /**
     * Gson uses this no-arg constructor when one is present; it leaves every field at its default
     * until deserialization fills it.
     */
    public SubCourseContent() {
    }

    /** A chapter row (no type): its title, ids and counts. */
    public SubCourseContent(String title, String subCourseId, String baseCourseId, int docCount, int quizCount, int vidCount) {
        this.title = title;
        this.subCourseId = subCourseId;
        this.baseCourseId = baseCourseId;
        this.docCount = docCount;
        this.quizCount = quizCount;
        this.vidCount = vidCount;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getSubCourseId() {
        return subCourseId;
    }

    public String getBaseCourseId() {
        return baseCourseId;
    }

    public long getConId() {
        return conId;
    }

    public String getLink() {
        return link;
    }

    public String getIconLink() {
        return iconLink;
    }

    public int getDocCount() {
        return docCount;
    }

    public int getQuizCount() {
        return quizCount;
    }

    public int getVidCount() {
        return vidCount;
    }

    public long getViews() {
        return views;
    }

    public double getAvgRating() {
        return avgRating;
    }

    public boolean isInfinity() {
        return isInfinity;
    }
}
