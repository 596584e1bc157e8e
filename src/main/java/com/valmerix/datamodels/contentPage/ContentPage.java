package com.valmerix.datamodels.contentPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A document or video as its page shows it, with the rest of its playlist.
 */
public class ContentPage {
    @Expose
    @SerializedName("content")
    private ContentPageList content;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("playlist")
    private ArrayList<ContentPageList> playlist;

    public ContentPageList getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<ContentPageList> getPlaylist() {
        return playlist;
    }
}
