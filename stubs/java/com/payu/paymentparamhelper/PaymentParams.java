// Stand-in for com.payu.paymentparamhelper.PaymentParams of PayU's payment-param helper, which is
// not served to this build: the parameters of one PayU payment.
package com.payu.paymentparamhelper;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentParams implements Parcelable {
    private String key;
    private String amount;
    private String productInfo;
    private String firstName;
    private String email;
    private String txnId;
    private String phone;
    private String surl;
    private String furl;
    private String udf1;
    private String udf2;
    private String udf3;
    private String udf4;
    private String udf5;
    private String hash;
    private String bankCode;
    private String userCredentials;
    private String offerKey;

    public PaymentParams() {
    }

    protected PaymentParams(Parcel in) {
        key = in.readString();
        amount = in.readString();
        productInfo = in.readString();
        firstName = in.readString();
        email = in.readString();
        txnId = in.readString();
        phone = in.readString();
        surl = in.readString();
        furl = in.readString();
        udf1 = in.readString();
        udf2 = in.readString();
        udf3 = in.readString();
        udf4 = in.readString();
        udf5 = in.readString();
        hash = in.readString();
        bankCode = in.readString();
        userCredentials = in.readString();
        offerKey = in.readString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public String getUdf1() {
        return udf1;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public String getUdf2() {
        return udf2;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public String getUdf3() {
        return udf3;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public String getUdf4() {
        return udf4;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public String getUdf5() {
        return udf5;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * userCredentials and offerKey have no setters in this stub, unlike PayU's class, so they stay
     * null unless read from a parcel.
     */
    public String getUserCredentials() {
        return userCredentials;
    }

    public String getOfferKey() {
        return offerKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(amount);
        dest.writeString(productInfo);
        dest.writeString(firstName);
        dest.writeString(email);
        dest.writeString(txnId);
        dest.writeString(phone);
        dest.writeString(surl);
        dest.writeString(furl);
        dest.writeString(udf1);
        dest.writeString(udf2);
        dest.writeString(udf3);
        dest.writeString(udf4);
        dest.writeString(udf5);
        dest.writeString(hash);
        dest.writeString(bankCode);
        dest.writeString(userCredentials);
        dest.writeString(offerKey);
    }

    public static final Creator<PaymentParams> CREATOR = new Creator<PaymentParams>() {
        @Override
        public PaymentParams createFromParcel(Parcel in) {
            return new PaymentParams(in);
        }

        @Override
        public PaymentParams[] newArray(int size) {
            return new PaymentParams[size];
        }
    };
}
