package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Read-only Gson model of image and courseId strings. Unlike ActiveSubscription, courseId stays a
 * String here, and absent keys leave null.
 */
public class BannerAd {
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("courseId")
    private String courseId;

    public String getImage() {
        return image;
    }

    public String getCourseId() {
        return courseId;
    }
}
