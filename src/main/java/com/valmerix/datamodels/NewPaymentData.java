/*
 * Holds a Gson-mapped reply for starting a payment: orderId, mid, txnAmount and callbackUrl as
 * strings, plus a nested paytmResponse whose body carries the txnToken. It has only getters, so
 * Gson fills the private fields by reflection, and a key missing from the JSON leaves its field
 * null.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewPaymentData {
    @Expose
    @SerializedName("orderId")
    private String orderId;
    @Expose
    @SerializedName("mid")
    private String mid;
    @Expose
    @SerializedName("txnAmount")
    private String txnAmount;
    @Expose
    @SerializedName("callbackUrl")
    private String callbackUrl;
    @Expose
    @SerializedName("paytmResponse")
    private PaytmResponse paytmResponse;

    public String getOrderId() {
        return orderId;
    }

    public String getMid() {
        return mid;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    /**
     * Reaching the token takes getPaytmResponse().getBody().getTxnToken(), and each step is null
     * if the reply lacked that object, so check each link before chaining.
     */
    public PaytmResponse getPaytmResponse() {
        return paytmResponse;
    }

    public static class PaytmResponse {
        @Expose
        @SerializedName("body")
        private Body body;

        public Body getBody() {
            return body;
        }

        public static class Body {
            @Expose
            @SerializedName("txnToken")
            private String txnToken;

            public String getTxnToken() {
                return txnToken;
            }
        }
    }
}
