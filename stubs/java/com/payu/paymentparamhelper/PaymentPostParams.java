// Stand-in for com.payu.paymentparamhelper.PaymentPostParams of PayU's payment-param helper, which
// is not served to this build: it writes the parameters of one payment, with its payment type
// (pg) such as CASH or TEZ, as form post data.
package com.payu.paymentparamhelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PaymentPostParams {
    private final PaymentParams paymentParams;
    private final String paymentType;

    public PaymentPostParams(PaymentParams paymentParams, String paymentType) {
        this.paymentParams = paymentParams;
        this.paymentType = paymentType;
    }

    /**
     * Always gives code 0 and sends null fields as empty values, with no check of the txnid,
     * amount, hash or other fields that PayU's class validates and reports through an error code.
     */
    public PostData getPaymentPostParams() {
        StringBuilder data = new StringBuilder();
        append(data, "key", paymentParams.getKey());
        append(data, "txnid", paymentParams.getTxnId());
        append(data, "amount", paymentParams.getAmount());
        append(data, "productinfo", paymentParams.getProductInfo());
        append(data, "firstname", paymentParams.getFirstName());
        append(data, "email", paymentParams.getEmail());
        append(data, "phone", paymentParams.getPhone());
        append(data, "surl", paymentParams.getSurl());
        append(data, "furl", paymentParams.getFurl());
        append(data, "udf1", paymentParams.getUdf1());
        append(data, "udf2", paymentParams.getUdf2());
        append(data, "udf3", paymentParams.getUdf3());
        append(data, "udf4", paymentParams.getUdf4());
        append(data, "udf5", paymentParams.getUdf5());
        append(data, "pg", paymentType);
        append(data, "bankcode", paymentParams.getBankCode());
        append(data, "hash", paymentParams.getHash());
        PostData postData = new PostData();
        postData.setCode(0);
        postData.setResult(data.toString());
        return postData;
    }

    private static void append(StringBuilder data, String name, String value) {
        if (data.length() > 0) {
            data.append('&');
        }
        try {
            data.append(name).append('=').append(value == null ? ""
                    : URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
