// Stand-in for com.payu.india.Model.PayuResponse of the PayU India Android SDK, which is not served
// to this build. PayU's servers cannot be reached here, so an answer holds no payment options.
package com.payu.india.Model;

import java.util.ArrayList;

public class PayuResponse {
    private ArrayList<PaymentDetails> cashCard;

    /** The wallets (cash cards) PayU offers; null when it offered none. */
    public ArrayList<PaymentDetails> getCashCard() {
        return cashCard;
    }
}
