// Stand-in for com.payu.india.Extras.PayUChecksum of the PayU India Android SDK, which is not
// served to this build. getHash() computes PayU's SHA-512 hashes from the fields set:
// sha512(key|command|var1|salt) for a web-service command, else the payment hash
// sha512(key|txnid|amount|productinfo|firstname|email|udf1|udf2|udf3|udf4|udf5||||||salt).
package com.payu.india.Extras;

import com.payu.paymentparamhelper.PostData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PayUChecksum {
    private String key;
    private String txnid;
    private String amount;
    private String productinfo;
    private String firstname;
    private String email;
    private String udf1;
    private String udf2;
    private String udf3;
    private String udf4;
    private String udf5;
    private String command;
    private String var1;
    private String salt;

    public void setKey(String key) {
        this.key = key;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductinfo(String productinfo) {
        this.productinfo = productinfo;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setVar1(String var1) {
        this.var1 = var1;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    /**
     * Always gives code 0: a null field enters the hashed text as an empty string, whereas PayU's
     * class reports a missing key, txnid or other required field through a nonzero code instead of
     * hashing.
     */
    public PostData getHash() {
        String text;
        if (command != null) {
            text = join(key, command, var1, salt);
        } else {
            text = join(key, txnid, amount, productinfo, firstname, email, udf1, udf2, udf3, udf4,
                    udf5, "", "", "", "", "", salt);
        }
        PostData postData = new PostData();
        postData.setCode(0);
        postData.setResult(sha512(text));
        return postData;
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                text.append('|');
            }
            text.append(parts[i] == null ? "" : parts[i]);
        }
        return text.toString();
    }

    private static String sha512(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
