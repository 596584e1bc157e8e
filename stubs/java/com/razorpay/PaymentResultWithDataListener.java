// Stand-in for com.razorpay.PaymentResultWithDataListener of Razorpay's Android Checkout SDK,
// which is not served to this build.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
