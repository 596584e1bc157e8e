// Stand-in for com.payu.india.Interfaces.ValueAddedServiceApiListener of the PayU India Android
// SDK, which is not served to this build.
package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

public interface ValueAddedServiceApiListener {
    void onValueAddedServiceApiResponse(PayuResponse payuResponse);
}
