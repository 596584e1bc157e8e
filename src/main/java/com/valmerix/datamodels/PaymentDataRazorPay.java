/*
 * Gson-mapped payment details read field by field: order and transaction ids, razorpayKey,
 * description, name, sitelogo, amount, currency, email and contactNumber. Every field is a String,
 * amount included, so a caller needing a number must parse it and handle a null or malformed
 * value. With only getters and no constructor, values come solely from deserialization, and an
 * absent key leaves null.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDataRazorPay {
    @Expose
    @SerializedName("orderId")
    private String orderId;
    @Expose
    @SerializedName("transactionId")
    private String transactionId;
    @Expose
    @SerializedName("razorpayKey")
    private String razorpayKey;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("sitelogo")
    private String sitelogo;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("contactNumber")
    private String contactNumber;
    @Expose
    @SerializedName("currency")
    private String currency;

    public String getOrderId() {
        return orderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getRazorpayKey() {
        return razorpayKey;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getSitelogo() {
        return sitelogo;
    }

    /**
     * Kept as text in whatever units the server sends; nothing here converts it.
     */
    public String getAmount() {
        return amount;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCurrency() {
        return currency;
    }
}
