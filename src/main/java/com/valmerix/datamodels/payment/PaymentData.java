/*
 * Sixteen text values that Gson reads from same-named JSON keys, each with a getter and no setter.
 * Every field is a String, amount included, so numbers arrive and leave as text and are never
 * parsed here. Nothing checks the values, so a missing key yields null and an empty string passes
 * through unchanged.
 */
package com.valmerix.datamodels.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentData {
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("key")
    private String key;
    /**
     * The amount is kept exactly as the reply wrote it. For example, "100.00" stays "100.00" and
     * is not normalized.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("productinfo")
    private String productinfo;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("txnid")
    private String txnid;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("surl")
    private String surl;
    @Expose
    @SerializedName("furl")
    private String furl;
    /**
     * udf1 to udf5 are five fields of the same shape, keyed "udf1" to "udf5". Each one is null
     * when its key is absent.
     */
    @Expose
    @SerializedName("udf1")
    private String udf1;
    @Expose
    @SerializedName("udf2")
    private String udf2;
    @Expose
    @SerializedName("udf3")
    private String udf3;
    @Expose
    @SerializedName("udf4")
    private String udf4;
    @Expose
    @SerializedName("udf5")
    private String udf5;
    @Expose
    @SerializedName("salt")
    private String salt;

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductinfo() {
        return productinfo;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getTxnid() {
        return txnid;
    }

    public String getPhone() {
        return phone;
    }

    public String getSurl() {
        return surl;
    }

    public String getFurl() {
        return furl;
    }

    public String getUdf1() {
        return udf1;
    }

    public String getUdf2() {
        return udf2;
    }

    public String getUdf3() {
        return udf3;
    }

    public String getUdf4() {
        return udf4;
    }

    public String getUdf5() {
        return udf5;
    }

    public String getSalt() {
        return salt;
    }
}
