// Stand-in for com.payu.gpay.GPay of PayU's Google Pay SDK, which is not served to this build.
// Google Pay cannot be used here: the availability check answers, on the main thread, with an
// initialisation failure.
package com.payu.gpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.payu.gpay.callbacks.PayUGPayCallback;

public class GPay {
    private static GPay instance;

    public static synchronized GPay getInstance() {
        if (instance == null) {
            instance = new GPay();
        }
        return instance;
    }

    public void checkForPaymentAvailability(Context context, PayUGPayCallback callback,
                                            String paymentRelatedDetailsHash, String merchantKey,
                                            String userCredentials) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentInitialisationFailure(1,
                "Google Pay is not available"));
    }
}
