// Stand-in for com.payu.india.Tasks.ValueAddedServiceTask of the PayU India Android SDK, which is
// not served to this build. PayU's servers cannot be reached here: the listener gets, on the main
// thread, an answer with no bank status.
package com.payu.india.Tasks;

import android.os.Handler;
import android.os.Looper;

import com.payu.india.Interfaces.ValueAddedServiceApiListener;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;

public class ValueAddedServiceTask {
    private final ValueAddedServiceApiListener listener;

    public ValueAddedServiceTask(ValueAddedServiceApiListener listener) {
        this.listener = listener;
    }

    public void execute(PayuConfig... payuConfigs) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onValueAddedServiceApiResponse(new PayuResponse()));
    }
}
