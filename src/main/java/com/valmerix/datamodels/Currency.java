/*
 * Holds an amount together with a currency's short and full names. The amount stays a string, so
 * nothing here rounds or parses it.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency {
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("currencyShortName")
    private String currencyShortName;
    @Expose
    @SerializedName("currencyFullName")
    private String currencyFullName;

    public String getAmount() {
        return amount;
    }

    public String getCurrencyShortName() {
        return currencyShortName;
    }

    public String getCurrencyFullName() {
        return currencyFullName;
    }
}
