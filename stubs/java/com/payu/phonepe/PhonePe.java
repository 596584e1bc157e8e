// Stand-in for com.payu.phonepe.PhonePe of PayU's PhonePe SDK, which is not served to this build.
// PhonePe cannot be used here: the availability check answers, on the main thread, that it is
// not available.
package com.payu.phonepe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.payu.phonepe.callbacks.PayUPhonePeCallback;

public class PhonePe {
    private static PhonePe instance;

    public static synchronized PhonePe getInstance() {
        if (instance == null) {
            instance = new PhonePe();
        }
        return instance;
    }

    public void checkForPaymentAvailability(Context context, PayUPhonePeCallback callback,
                                            String paymentRelatedDetailsHash, String merchantKey,
                                            String userCredentials) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onPaymentOptionInitialisationSuccess(false));
    }
}
