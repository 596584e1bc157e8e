// Stand-in for com.payu.payuui.Activity.PaymentsActivity of PayU's sample UI (payuui), which is not
// served to this build. No payment can be made here: it finishes at once with RESULT_CANCELED.
package com.payu.payuui.Activity;

import android.app.Activity;
import android.os.Bundle;

public class PaymentsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
