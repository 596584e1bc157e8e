// Stand-in for com.razorpay.Checkout of Razorpay's Android Checkout SDK, which is not served to
// this build. No payment can be made here: open() reports to the activity, when it is a
// PaymentResultWithDataListener, on the main thread, that the payment was cancelled
// (onPaymentError with code 0).
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    private String keyId;

    public static void preload(Context context) {
    }

    public static void clearUserData(Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultWithDataListener)) {
            return;
        }
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        PaymentData paymentData = new PaymentData(null, options.optString("order_id", null), null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentError(0,
                "Payment cancelled by user", paymentData));
    }
}
