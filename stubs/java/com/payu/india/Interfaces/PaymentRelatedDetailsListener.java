// Stand-in for com.payu.india.Interfaces.PaymentRelatedDetailsListener of the PayU India Android
// SDK, which is not served to this build.
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface PaymentRelatedDetailsListener {
    void onPaymentRelatedDetailsResponse(PayuResponse payuResponse);
}
