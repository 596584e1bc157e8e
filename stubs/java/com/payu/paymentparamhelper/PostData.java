// Stand-in for com.payu.paymentparamhelper.PostData of PayU's payment-param helper, which is not
// served to this build: a result string with a code (0 = no error).
package com.payu.paymentparamhelper;

public class PostData {
    private int code;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
