// Stand-in for com.payu.phonepe.callbacks.PayUPhonePeCallback of PayU's PhonePe SDK, which is not
// served to this build.
package com.payu.phonepe.callbacks;

public abstract class PayUPhonePeCallback {
    public void onPaymentOptionInitialisationSuccess(boolean result) {
    }

    public void onPaymentOptionInitialisationFailure(int errorCode, String description) {
    }
}
