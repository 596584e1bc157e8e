/*
 * Groups app-wide settings from one JSON reply: two link strings, an update version number, a
 * force-update flag and the nested ForceUpdateResponse with the details for that case. Gson fills
 * the nested object from the forceUpdateResponse key.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MiscellaneousLinks {
    @Expose
    @SerializedName("switchToValmeRixLink")
    private String switchToValmeRixLink;
    @Expose
    @SerializedName("telegramLink")
    private String telegramLink;
    @Expose
    @SerializedName("updateVersion")
    private int updateVersion;
    @Expose
    @SerializedName("forceUpdate")
    private boolean forceUpdate;
    /**
     * Null when the key is absent, even if forceUpdate is true, so check it before reading its
     * fields.
     */
    @Expose
    @SerializedName("forceUpdateResponse")
    private ForceUpdateResponse forceUpdateResponse;

    public String getSwitchToValmeRixLink() {
        return switchToValmeRixLink;
    }

    public String getTelegramLink() {
        return telegramLink;
    }

    public int getUpdateVersion() {
        return updateVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public ForceUpdateResponse getForceUpdateResponse() {
        return forceUpdateResponse;
    }
}
