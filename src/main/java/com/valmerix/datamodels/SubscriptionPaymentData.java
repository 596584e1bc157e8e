/*
 * Carries what Gson maps from the subscription reply and hands it out through getters only;
 * nothing here computes prices. Plan rows hold their amounts as doubles. DefaultPaymentGateway is
 * the only nested type that is Parcelable: it writes its seven ints in a fixed order, and its
 * Parcel constructor reads them back in that same order.
 */
package com.valmerix.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The plan a subscription screen offers for what it was opened with: the bundle (or Infinity,
 * bundle 0), its plans with their amounts, the coupon the user redeemed, the gateway of each
 * payment option and, for a package, its courses.
 */
public class SubscriptionPaymentData {
    @Expose
    @SerializedName("bundleTitle")
    private String bundleTitle;
    @Expose
    @SerializedName("bundleImage")
    private String bundleImage;
    @Expose
    @SerializedName("plans")
    private ArrayList<Plan> plans;
    @Expose
    @SerializedName("couponCode")
    private String couponCode;
    /**
     * couponDiscount is an int, while Plan amounts are doubles; nothing here applies the discount,
     * so each finalAmount is used as sent.
     */
    @Expose
    @SerializedName("couponDiscount")
    private int couponDiscount;
    @Expose
    @SerializedName("defaultPaymentGateway")
    private DefaultPaymentGateway defaultPaymentGateway;
    /**
     * Null whenever the reply has no packageDetails key, so check it before calling
     * getCoursesDetail.
     */
    @Expose
    @SerializedName("packageDetails")
    private PackageDetails packageDetails;

    public String getBundleTitle() {
        return bundleTitle;
    }

    public String getBundleImage() {
        return bundleImage;
    }

    public ArrayList<Plan> getPlans() {
        return plans;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getCouponDiscount() {
        return couponDiscount;
    }

    public DefaultPaymentGateway getDefaultPaymentGateway() {
        return defaultPaymentGateway;
    }

    public PackageDetails getPackageDetails() {
        return packageDetails;
    }

    /** One plan: its purchase type (1 monthly, 2 annual, 4 biennial), amounts and end date. */
    public static class Plan {
        @Expose
        @SerializedName("purchaseType")
        private int purchaseType;
        @Expose
        @SerializedName("title")
        private String title;
        /**
         * Both amounts are doubles, so a JSON value such as 499 or 499.5 parses either way; a
         * missing key reads as 0.0.
         */
        @Expose
        @SerializedName("actualAmount")
        private double actualAmount;
        @Expose
        @SerializedName("finalAmount")
        private double finalAmount;
        /**
         * validTill stays the raw string from the server; nothing here parses it into a date.
         */
        @Expose
        @SerializedName("validTill")
        private String validTill;

        public int getPurchaseType() {
            return purchaseType;
        }

        public String getTitle() {
            return title;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public double getFinalAmount() {
            return finalAmount;
        }

        public String getValidTill() {
            return validTill;
        }
    }

    /**
     * The payment gateway chosen for each payment option; 8 stands for Razorpay. It travels to the
     * payment screen in a Bundle under "defaultPaymentGateway", so it is Parcelable.
     */
    public static class DefaultPaymentGateway implements Parcelable {
        @Expose
        @SerializedName("card")
        private int card;
        @Expose
        @SerializedName("upi")
        private int upi;
        @Expose
        @SerializedName("phonePay")
        private int phonePay;
        @Expose
        @SerializedName("gPay")
        private int gPay;
        @Expose
        @SerializedName("others")
        private int others;
        @Expose
        @SerializedName("paytm")
        private int paytm;
        @Expose
        @SerializedName("netBanking")
        private int netBanking;

        /**
         * Gson uses this no-arg constructor; the Parcel constructor is only for unparceling.
         */
        public DefaultPaymentGateway() {
        }

        /**
         * Reads the seven ints in exactly the order writeToParcel wrote them: card, upi, phonePay,
         * gPay, others, paytm, netBanking. A Parcel keeps no field names, so reordering one side
         * without the other swaps values, and upi would then get card's value.
         */
        protected DefaultPaymentGateway(Parcel in) {
            card = in.readInt();
            upi = in.readInt();
            phonePay = in.readInt();
            gPay = in.readInt();
            others = in.readInt();
            paytm = in.readInt();
            netBanking = in.readInt();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild the object when the
         * Bundle is unpacked; newArray supplies typed arrays.
         */
        public static final Creator<DefaultPaymentGateway> CREATOR = new Creator<DefaultPaymentGateway>() {
            @Override
            public DefaultPaymentGateway createFromParcel(Parcel in) {
                return new DefaultPaymentGateway(in);
            }

            @Override
            public DefaultPaymentGateway[] newArray(int size) {
                return new DefaultPaymentGateway[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor, so a new field has to go in at
            // the same place in both.
            dest.writeInt(card);
            dest.writeInt(upi);
            dest.writeInt(phonePay);
            dest.writeInt(gPay);
            dest.writeInt(others);
            dest.writeInt(paytm);
            dest.writeInt(netBanking);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the object holds only ints and no file descriptors.
            return 0;
        }

        public int getCard() {
            return card;
        }

        public int getUpi() {
            return upi;
        }

        public int getPhonePay() {
            return phonePay;
        }

        public int getgPay() {
            return gPay;
        }

        public int getOthers() {
            return others;
        }

        public int getPaytm() {
            return paytm;
        }

        public int getNetBanking() {
            return netBanking;
        }
    }
}
