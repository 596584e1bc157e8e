// Stand-in for com.payu.india.Tasks.GetPaymentRelatedDetailsTask of the PayU India Android SDK,
// which is not served to this build. PayU's servers cannot be reached here: the listener gets,
// on the main thread, an answer that offers no payment options.
package com.payu.india.Tasks;

import android.os.Handler;
import android.os.Looper;

import com.payu.india.Interfaces.PaymentRelatedDetailsListener;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;

public class GetPaymentRelatedDetailsTask {
    private final PaymentRelatedDetailsListener listener;

    public GetPaymentRelatedDetailsTask(PaymentRelatedDetailsListener listener) {
        this.listener = listener;
    }

    public void execute(PayuConfig... payuConfigs) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onPaymentRelatedDetailsResponse(new PayuResponse()));
    }
}
