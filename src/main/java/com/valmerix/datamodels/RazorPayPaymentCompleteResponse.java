/*
 * Gson-mapped reply holding one int paymentStatus; an absent key reads as 0, not null.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RazorPayPaymentCompleteResponse {
    @Expose
    @SerializedName("paymentStatus")
    private int paymentStatus;

    public int getPaymentStatus() {
        return paymentStatus;
    }
}
