// Stand-in for com.paytm.pgsdk.TransactionManager of Paytm's All-in-One Android SDK, which is not
// served to this build. No payment can be made here: a started transaction reports, on the main
// thread, that the user cancelled it (onBackPressedCancelTransaction).
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {
    private final PaytmOrder paytmOrder;
    private final PaytmPaymentTransactionCallback callback;
    private boolean appInvokeEnabled = true;

    public TransactionManager(PaytmOrder paytmOrder, PaytmPaymentTransactionCallback callback) {
        this.paytmOrder = paytmOrder;
        this.callback = callback;
    }

    public void setAppInvokeEnabled(boolean appInvokeEnabled) {
        this.appInvokeEnabled = appInvokeEnabled;
    }

    public void startTransaction(Activity activity, int requestCode) {
        new Handler(Looper.getMainLooper()).post(callback::onBackPressedCancelTransaction);
    }
}
