package com.valmerix.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionPaymentData {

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

        public DefaultPaymentGateway() {
        }

        protected DefaultPaymentGateway(Parcel in) {
            card = in.readInt();
            upi = in.readInt();
            phonePay = in.readInt();
            gPay = in.readInt();
            others = in.readInt();
            paytm = in.readInt();
            netBanking = in.readInt();
        }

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
