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

    public String getSwitchToValmeRixLink() {
        return switchToValmeRixLink;
    }

    public String getTelegramLink() {
        return telegramLink;
    }
}
