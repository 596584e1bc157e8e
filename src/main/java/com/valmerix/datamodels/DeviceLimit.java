/*
 * Holds a JSON object read by Gson, with an allowed flag, a message, two disable durations and a
 * nested DeviceDetails object, each bound to its key through @SerializedName. The class only
 * stores values and decides nothing itself; callers read the flag and the durations and act on
 * them.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceLimit {
    /**
     * Has a getter but no setter, so outside Gson the object cannot be replaced, only changed
     * through the reference the getter returns.
     */
    @SerializedName("deviceDetails")
    @Expose
    private DeviceDetails deviceDetails;
    /**
     * disableForMillis and disableForMinutes are stored independently: setting minutes to 5 leaves
     * millis at whatever it was, not 300000.
     */
    @SerializedName("disableForMillis")
    @Expose
    private long disableForMillis;
    @SerializedName("disableForMinutes")
    @Expose
    private long disableForMinutes;
    /**
     * A primitive boolean, so an absent isAllowed key reads as false; its getter is named
     * isIsAllowed.
     */
    @SerializedName("isAllowed")
    @Expose
    private boolean isAllowed;
    @SerializedName("message")
    @Expose
    private String message;

    public DeviceDetails getDeviceDetails() {
        return this.deviceDetails;
    }

    public long getDisableForMillis() {
        return this.disableForMillis;
    }

    public long getDisableForMinutes() {
        return this.disableForMinutes;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isIsAllowed() {
        return this.isAllowed;
    }

    public void setDisableForMillis(long disableForMillis) {
        this.disableForMillis = disableForMillis;
    }

    public void setDisableForMinutes(long disableForMinutes) {
        this.disableForMinutes = disableForMinutes;
    }

    public void setIsAllowed(boolean isAllowed) {
        this.isAllowed = isAllowed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static so Gson can build it without a DeviceLimit instance. Every field is a String except
     * userId, an int, so the id and userId fields come from different keys with different types.
     */
    public static class DeviceDetails {
        @SerializedName("androidId")
        @Expose
        private String androidId;
        @SerializedName("androidVersion")
        @Expose
        private String androidVersion;
        @SerializedName("apiKey")
        @Expose
        private String apiKey;
        @SerializedName("appVersion")
        @Expose
        private String appVersion;
        @SerializedName("brand")
        @Expose
        private String brand;
        @SerializedName("carrierName")
        @Expose
        private String carrierName;
        @SerializedName("connectionMode")
        @Expose
        private String connectionMode;
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * ip, carrierName and connectionMode hold whatever text the JSON or a setter supplies;
         * nothing here checks their format.
         */
        @SerializedName("ip")
        @Expose
        private String ip;
        @SerializedName("manufacturer")
        @Expose
        private String manufacturer;
        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("userId")
        @Expose
        private int userId;

        public String getAndroidId() {
            return this.androidId;
        }

        public String getAndroidVersion() {
            return this.androidVersion;
        }

        public String getApiKey() {
            return this.apiKey;
        }

        public String getAppVersion() {
            return this.appVersion;
        }

        public String getBrand() {
            return this.brand;
        }

        public String getCarrierName() {
            return this.carrierName;
        }

        public String getConnectionMode() {
            return this.connectionMode;
        }

        public String getId() {
            return this.id;
        }

        public String getIp() {
            return this.ip;
        }

        public String getManufacturer() {
            return this.manufacturer;
        }

        public String getModel() {
            return this.model;
        }

        public int getUserId() {
            return this.userId;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public void setConnectionMode(String connectionMode) {
            this.connectionMode = connectionMode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setModel(String model) {
            this.model = model;
        }

        /**
         * Changes only this details object; DeviceLimit holds a reference to it, so the change is
         * visible through getDeviceDetails.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
