// Stand-in for com.payu.india.Model.PaymentDetails of the PayU India Android SDK, which is not
// served to this build: one bank or wallet of a PayU payment-options answer.
package com.payu.india.Model;

public class PaymentDetails {
    private String bankName;
    private String bankCode;

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }
}
