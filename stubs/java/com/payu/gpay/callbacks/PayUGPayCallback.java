// Stand-in for com.payu.gpay.callbacks.PayUGPayCallback of PayU's Google Pay SDK, which is not
// served to this build.
package com.payu.gpay.callbacks;

public abstract class PayUGPayCallback {
    public void onPaymentInitialisationSuccess() {
    }

    public void onPaymentInitialisationFailure(int errorCode, String errorMessage) {
    }
}
