/*
 * One slide held as an int image resource plus main and sub text, all set once through the
 * constructor. With no setters, a slide's values never change after it is built; showing different
 * text takes a new Slider.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slider {
    @Expose
    @SerializedName("imageResource")
    private int imageResource;
    @Expose
    @SerializedName("mainText")
    private String mainText;
    @Expose
    @SerializedName("subText")
    private String subText;

    public Slider(int imageResource, String mainText, String subText) {
        this.imageResource = imageResource;
        this.mainText = mainText;
        this.subText = subText;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getMainText() {
        return mainText;
    }

    public String getSubText() {
        return subText;
    }
}
