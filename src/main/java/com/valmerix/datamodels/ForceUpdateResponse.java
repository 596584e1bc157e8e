/*
 * Holds a message and two link strings for a forced update; MiscellaneousLinks carries an instance
 * of it under the forceUpdateResponse key.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForceUpdateResponse {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("playStoreVersionUrl")
    private String playStoreVersionUrl;
    @Expose
    @SerializedName("url")
    private String url;

    public String getMessage() {
        return message;
    }

    public String getPlayStoreVersionUrl() {
        return playStoreVersionUrl;
    }

    public String getUrl() {
        return url;
    }
}
