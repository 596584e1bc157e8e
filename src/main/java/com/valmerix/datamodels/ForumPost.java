/*
 * One forum post: its id, numeric type, date, title and author name, parsed from JSON. Unlike most
 * models here, it has setters for id, type and date, so the app can fill or change those on an
 * existing post. Title and author name can only come from parsing.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForumPost {
    @Expose
    @SerializedName("postId")
    private String postId;
    @Expose
    @SerializedName("type")
    private int type;
    /**
     * Kept as the server's date string; nothing here parses it.
     */
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("auName")
    private String auName;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAuName() {
        return auName;
    }
}
