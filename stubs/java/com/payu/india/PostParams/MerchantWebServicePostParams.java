// Stand-in for com.payu.india.PostParams.MerchantWebServicePostParams of the PayU India Android
// SDK, which is not served to this build: it writes a web-service command as form post data.
package com.payu.india.PostParams;

import com.payu.india.Model.MerchantWebService;
import com.payu.paymentparamhelper.PostData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MerchantWebServicePostParams {
    private final MerchantWebService merchantWebService;

    public MerchantWebServicePostParams(MerchantWebService merchantWebService) {
        this.merchantWebService = merchantWebService;
    }

    /**
     * Always gives code 0 and drops null fields, with no check of key, command or hash, which
     * PayU's class reports as errors.
     */
    public PostData getMerchantWebServicePostParams() {
        PostData postData = new PostData();
        StringBuilder data = new StringBuilder();
        append(data, "key", merchantWebService.getKey());
        append(data, "command", merchantWebService.getCommand());
        append(data, "hash", merchantWebService.getHash());
        append(data, "var1", merchantWebService.getVar1());
        append(data, "var2", merchantWebService.getVar2());
        append(data, "var3", merchantWebService.getVar3());
        postData.setCode(0);
        postData.setResult(data.toString());
        return postData;
    }

    private static void append(StringBuilder data, String name, String value) {
        if (value == null) {
            return;
        }
        if (data.length() > 0) {
            data.append('&');
        }
        try {
            data.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
