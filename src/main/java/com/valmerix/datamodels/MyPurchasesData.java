/*
 * Wraps the list of a user's purchases, each a PurchasesData item read from purchasesDataList. An
 * item describes a bundle: its id, title, icon path and expiry date, and whether to show a renew
 * button. It also holds the category and whether the bundle holds a single course, together with
 * that course's id. All values come from JSON and are only read back.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyPurchasesData {
    @Expose
    @SerializedName("purchasesDataList")
    private ArrayList<PurchasesData> purchasesDataList;

    public ArrayList<PurchasesData> getPurchasesDataList() {
        return purchasesDataList;
    }

    public static class PurchasesData {
        /**
         * The bundle id is a string here, while Course keeps bundleId as an int, so compare the
         * two only after converting one of them.
         */
        @Expose
        @SerializedName("bundleId")
        private String bundleId;
        @Expose
        @SerializedName("bundleTitle")
        private String bundleTitle;
        @Expose
        @SerializedName("bundleIconPath")
        private String bundleIconPath;
        /**
         * Kept as the server's string; nothing here parses it as a date.
         */
        @Expose
        @SerializedName("expiryDate")
        private String expiryDate;
        @Expose
        @SerializedName("showRenewButton")
        private boolean showRenewButton;
        @Expose
        @SerializedName("catId")
        private String catId;
        @Expose
        @SerializedName("catName")
        private String catName;
        @Expose
        @SerializedName("isCourseOnlybundle")
        private boolean isCourseOnlybundle;
        /**
         * Parsed regardless of what isCourseOnlybundle says; a missing key gives 0.
         */
        @Expose
        @SerializedName("courseIdForCourseOnlybundle")
        private int courseIdForCourseOnlybundle;

        public String getBundleId() {
            return bundleId;
        }

        public String getBundleTitle() {
            return bundleTitle;
        }

        public String getBundleIconPath() {
            return bundleIconPath;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public boolean getShowRenewButton() {
            return showRenewButton;
        }

        public String getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }

        public boolean getIsCourseOnlybundle() {
            return isCourseOnlybundle;
        }

        public int getCourseIdForCourseOnlybundle() {
            return courseIdForCourseOnlybundle;
        }
    }
}
