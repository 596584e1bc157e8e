/*
 * Runs the checkout screen for a subscription purchase. It lists payment methods, sends the
 * purchase details to the backend for the chosen method, and hands the returned order to PayU,
 * Razorpay Checkout, the Paytm SDK or a PayPal link. The PayU wallets, Google Pay and PhonePe
 * routes take a chain of calls: startPayUBizPayment stores payuConfig, payuHashes and
 * paymentParams, a payment-details task calls back onPaymentRelatedDetailsResponse, and that
 * starts a value-added-services task whose callback opens the chosen app. Screens launched with
 * request code 101 report to onActivityResult, Razorpay reports to onPaymentSuccess or
 * onPaymentError, and Paytm outcomes pass through verifyPaytmResponse. Failed or cancelled
 * payments are reported to the backend and kept in shared preferences with an alarm an hour later;
 * confirmed outcomes return to the caller with the transaction id under "txnId".
 */
package com.valmerix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.databinding.PaymentOptionBinding;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.customViews.ProgressLoader;
import com.valmerix.datamodels.Currency;
import com.valmerix.datamodels.NewPaymentData;
import com.valmerix.datamodels.PaymentDataRazorPay;
import com.valmerix.datamodels.RazorPayPaymentCompleteResponse;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.payment.PaymentData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.service.FailureStatusReceiver;
import com.valmerix.util.AppUtils;
import com.valmerix.util.DeepLinkRouter;
import com.valmerix.util.DebugLog;
import com.valmerix.util.AlertUtil;
import com.valmerix.util.UserSession;
import com.valmerix.util.ViewUtils;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;
import com.payu.gpay.GPay;
import com.payu.gpay.callbacks.PayUGPayCallback;
import com.payu.india.Model.MerchantWebService;
import com.payu.india.Model.PaymentDetails;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.payu.payuui.Activity.PayUBaseActivity;
import com.payu.payuui.Activity.PaymentsActivity;
import com.payu.phonepe.PhonePe;
import com.payu.phonepe.callbacks.PayUPhonePeCallback;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.Checkout;
import com.truecaller.android.sdk.TruecallerSDK;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

public class PaymentOptionActivity extends BaseActivity implements com.payu.india.Interfaces.PaymentRelatedDetailsListener,
        com.payu.india.Interfaces.ValueAddedServiceApiListener, PaymentResultWithDataListener {
    private static final String TAG = PaymentOptionActivity.class.getSimpleName();
    // Whether the "More" entry of the secondary list is expanded to show the wallets list
    private static boolean moreExpanded;

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds whichever dialog was built last: the currency picker from showCurrencyPicker or an
     * availability error from startGPay or startPhonePe. CurrencyAdapter dismisses it on a
     * currency click, so it must still refer to the picker at that moment. onDestroy dismisses it
     * so no dialog window outlives the activity.
     */
    private AlertDialog dialog;

    /**
     * Positions last clicked in the primary, secondary and wallets lists, with -1 meaning no
     * choice. onValueAddedServiceApiResponse reads the first two to choose between Google Pay and
     * PhonePe, and onBackPressed resets the secondary and wallet values to -1.
     */
    private int selectedPrimaryIndex = -1, selectedSecondaryIndex = -1, selectedWalletIndex = -1;
    /**
     * Passed to PaymentsActivity as the standalone-availability extras. The SDK success callbacks
     * set them, but startTezPayment and startPhonePeIntent also force them to true before
     * launching.
     */
    private boolean standalonePhonePeAvailable, gPayAvailable;
    /**
     * Not attached to any layout here; onResume uses it to resume WebView timers. Creation sits in
     * a try block, so the field stays null if constructing the WebView throws, and onResume checks
     * for that.
     */
    private WebView webView;
    private AppEventsLogger facebookLogger;

    /**
     * Razorpay Checkout calls this after a successful payment opened by startRazorPayPayment. The
     * payment id, order id and signature from paymentData go to completeRazorPayPayment, which
     * asks the backend to confirm them and then sets the result and finishes. The first parameter
     * is not read. Checkout.clearUserData then clears what Checkout kept for this user, and any
     * exception is only logged, leaving the screen open.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId, com.razorpay.PaymentData paymentData) {
        try {
            String paymentId = paymentData.getPaymentId();
            String orderId = paymentData.getOrderId();
            String signature = paymentData.getSignature();
            completeRazorPayPayment(paymentId, orderId, signature);
            DebugLog.log("paymentId", paymentData.getPaymentId());
            DebugLog.log("orderId", paymentData.getOrderId());
            DebugLog.log("signature", paymentData.getSignature());
            Checkout.clearUserData(this);
        } catch (Exception e) {
            DebugLog.log("OnPaymentSuccess", "Exception in onPaymentError" + e);
        }
    }

    /**
     * Razorpay Checkout calls this when a payment fails or is cancelled: i is the error code and s
     * the message shown as a toast. The screen stays open, so another method can be chosen.
     */
    @Override
    public void onPaymentError(int i, String s, com.razorpay.PaymentData paymentData) {
        try {
            // No payment was made, so there are no ids to complete: the failure is recorded.
            Toast.makeText(this, s, Toast.LENGTH_LONG).show();
            recordFailedPayment();
            DebugLog.log("paymentIdFaili", String.valueOf(s));
            DebugLog.log("code i", String.valueOf(i));
            Checkout.clearUserData(this);
        } catch (Exception e) {
            DebugLog.log("OnPaymentError", "Exception in onPaymentError" + e);
        }
    }

    /**
     * Binds the converted prices from showCurrencyPicker into a two-column grid inside the
     * currency dialog. Each card shows the amount followed by its short code, such as "12.5 USD".
     * A tap checks the radio button, dismisses the dialog field and starts a PayPal order in that
     * currency.
     */
    private class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder> {
        private final ArrayList<Currency> currencies;

        CurrencyAdapter(ArrayList<Currency> currencies) {
            this.currencies = currencies;
        }

        class CurrencyViewHolder extends RecyclerView.ViewHolder {
            private TextView fullNameText, shortNameText;
            private RadioButton radioButton;
            private CardView cardView;

            CurrencyViewHolder(View view) {
                super(view);
                cardView = view.findViewById(R.id.cvOption);
                radioButton = view.findViewById(R.id.rbOption);
                shortNameText = view.findViewById(R.id.tvShortName);
                fullNameText = view.findViewById(R.id.tvFullName);
            }
        }

        @Override
        public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PaymentOptionActivity.this).inflate(R.layout
                    .item_view_currency, parent, false);
            return new CurrencyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CurrencyViewHolder holder, int position) {
            Currency item = currencies.get(position);
            holder.shortNameText.setText(String.format("%s %s", item.getAmount(), item
                    .getCurrencyShortName()));
            holder.fullNameText.setText(item.getCurrencyFullName());
            // The listener is set on every bind, so a recycled card always starts the order for
            // the currency it currently shows.
            holder.cardView.setOnClickListener(v -> {
                holder.radioButton.setChecked(true);
                dialog.dismiss();
                startPayPalPayment(item.getCurrencyShortName());
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid instead of an exception.
            return currencies == null ? 0 : currencies.size();
        }
    }

    /**
     * Draws the labels of the primary and secondary method lists, each with an icon, a trailing
     * arrow and a radio button. It is static and uses the activity only for inflation. The list's
     * click listener marks the chosen row through setSelectedPosition followed by
     * notifyDataSetChanged; the starting value -1 leaves every row unchecked.
     */
    private static class PaymentMethodAdapter extends BaseAdapter {
        private int selectedPosition = -1;
        private ArrayList<String> labels;
        private Activity activity;

        PaymentMethodAdapter(Activity activity, ArrayList<String> labels) {
            this.activity = activity;
            this.labels = labels;
        }

        @Override
        public int getCount() {
            return labels == null ? 0 : labels.size();
        }

        @Override
        public String getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_view_payment_option,
                        parent, false);
            }
            RadioButton radioButton = view.findViewById(R.id.rbOption);
            TextView optionTextView = view.findViewById(R.id.tvOption);
            String label = labels.get(position);
            optionTextView.setText(label);
            // Picks the leading icon by label. Exact labels are compared ignoring case, so "PayTM"
            // matches "Paytm". Google Pay, UPI and Wallets are matched by substring, in that
            // order, so "Wallets & More" gets the wallet icon. Any other label, such as "More",
            // yields 0, which the setter treats as no icon.
            int drawable = label.equalsIgnoreCase("Debit/Credit Card") ? R.drawable
                    .ic_debit_card :
                    label.equalsIgnoreCase("NetBanking") || label.equalsIgnoreCase
                            ("Other Payment Options") ? R.drawable.ic_netbanking :
                            label.equalsIgnoreCase("PayPal/International Cards") ? R.drawable.ic_paypal :
                                    label.equalsIgnoreCase("Paytm") ? R.drawable.ic_paytm :
                                            label.equalsIgnoreCase("PhonePe") ? R.drawable.ic_phonepe :
                                                    label.contains("Google Pay") ? R.drawable
                                                            .ic_google_pay_or_tez :
                                                            label.contains("UPI") ? R.drawable.ic_upi :
                                                                    label.contains("Wallets") ? R.drawable.ic_wallet : 0;

            // The More row shows no leading icon. It shows a down arrow while collapsed and an up
            // arrow while moreExpanded is true. Every other row gets its icon and a forward arrow.
            if (label.equals("More")) {
                if (!moreExpanded) {
                    optionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R
                            .drawable.ic_arrow_down_grey, 0);
                } else {
                    optionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R
                            .drawable.ic_keyboard_arrow_up_11dp_grey, 0);
                }
            } else {
                optionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, R
                        .drawable.ic_arrow_next_grey, 0);
            }
            // Views are recycled, so the checked state is written for every row, not only the
            // selected one.
            radioButton.setChecked(position == selectedPosition);
            return view;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    /**
     * Lists the cash-card options that PayU reports, each shown by bank name with a radio button.
     * It holds the same list object as paymentDetailsList, so rows appear when
     * onPaymentRelatedDetailsResponse adds to that list and calls notifyDataSetChanged.
     */
    private class PaymentDetailsAdapter extends BaseAdapter {
        private final ArrayList<PaymentDetails> paymentDetails;
        private int selectedPosition = -1;

        PaymentDetailsAdapter(ArrayList<PaymentDetails> paymentDetails) {
            this.paymentDetails = paymentDetails;
        }

        @Override
        public int getCount() {
            return paymentDetails == null ? 0 : paymentDetails.size();
        }

        @Override
        public PaymentDetails getItem(int position) {
            return paymentDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(PaymentOptionActivity.this).inflate(R.layout
                        .item_view_radio, parent, false);
            }
            RadioButton radioButton = view.findViewById(R.id.rbOption);
            TextView optionTextView = view.findViewById(R.id.tvOption);
            optionTextView.setText(paymentDetails.get(position).getBankName());
            radioButton.setChecked(position == selectedPosition);
            return view;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    private PaymentOptionBinding binding;
    /**
     * PayU state for the current order. startPayUBizPayment replaces all three before startGPay,
     * startPhonePe or fetchPayuPaymentDetails, and the later callbacks and launch methods read and
     * change them. setData on payuConfig is overwritten at each step, so the config carries the
     * post data of the latest request.
     */
    private PayuConfig payuConfig;
    private PayuHashes payuHashes;
    private PaymentParams paymentParams;
    /**
     * Set in onCreate from countryCodeIso or the user's ISD code. It shows the PayPal overlay,
     * hides the PayPal row of the More section, and sends "US" instead of "IN" as the country for
     * PayPal and Razorpay orders.
     */
    private boolean isInternational;
    private String catId, catName, courseId, inviteCode;
    private int purchaseType, bundleId;
    /**
     * Prices from the launching intent. actualAmount is the undiscounted price: it feeds the
     * strikethrough and discount in the currency dialog and goes to PayUBaseActivity. finalAmount
     * is sent for currency conversion and logged with the Facebook events.
     */
    private double actualAmount, finalAmount;
    private String currencyType, currencySymbol, countryCodeIso;
    private ListView paymentOptionsList, paymentOptionsList2, walletsList;
    private PaymentMethodAdapter primaryAdapter, secondaryAdapter;
    private PaymentDetailsAdapter paymentDetailsAdapter;
    /**
     * Stored by onPaymentRelatedDetailsResponse. onValueAddedServiceApiResponse does nothing while
     * it is null, so a Google Pay or PhonePe launch waits for the payment-details step.
     */
    private PayuResponse payuResponse;
    /**
     * Id of the current order, taken from the PayU txnid, the Paytm order id or a non-empty
     * Razorpay transaction id. It is sent with cancellation notices and put in the result intent
     * as "txnId"; each new order overwrites it.
     */
    private String transactionId;
    private UserSession userSession;
    /**
     * Created once in onCreate and shared with paymentDetailsAdapter. It is filled only while
     * empty, so repeated payment-details responses add no duplicates.
     */
    private ArrayList<PaymentDetails> paymentDetailsList;
    /**
     * Only giftPhone has an initializer. onCreate overwrites it with the GiftPhn extra, which is
     * null when that extra is absent.
     */
    private String bundleTitle, bundleImage, subscriptionValidDate, giftName, giftEmail, giftPhone = "";
    private SharedPreferences prefs;
    /**
     * Parcelable from the intent with one gateway value per method. When a method's value is 8,
     * the click handlers start Razorpay. Any other value, or a null object, sends the click to
     * PayU or Paytm, except for the rows that use Razorpay or PayPal unconditionally.
     */
    private SubscriptionPaymentData.DefaultPaymentGateway defaultPaymentGateway;
    /**
     * Labels of the primary list. The click handler switches on the label text, but
     * onValueAddedServiceApiResponse compares positions, taking 1 as Google Pay and 2 as PhonePe,
     * so reordering these entries changes that check. Removing the PayPal entry in onCreate does
     * not shift them, since it comes later.
     */
    private final String[] paymentOptionLabels = {"Debit/Credit Card", "Google Pay", "PhonePe",
            "UPI", "PayTM", "Wallets & More", "PayPal/International Cards", "Other Payment " +
            "Options"};
    /**
     * Secondary list shown by Wallets & More. Its listener switches on position 0 to 3, not on
     * text, and onBackPressed simulates a click on position 3, so More must stay fourth.
     */
    private final String[] moreOptionLabels = {"Google Pay", "PhonePe", "NetBanking", "More"};

    /**
     * Asks PayU for the payment-related details of the merchant key; this is the wallets route.
     * The request carries the hash made in startPayUBizPayment and is posted as payuConfig data,
     * and GetPaymentRelatedDetailsTask then calls onPaymentRelatedDetailsResponse on this
     * activity. Nothing happens when payuConfig is null.
     */
    private void fetchPayuPaymentDetails() {
        if (payuConfig != null) {
            MerchantWebService merchantWebService = new MerchantWebService();
            merchantWebService.setKey(paymentParams.getKey());
            merchantWebService.setCommand("payment_related_details_for_mobile_sdk");
            // With no stored user credentials, the literal "default" is sent as var1.
            merchantWebService.setVar1(paymentParams.getUserCredentials() == null ?
                    "default"
                    : paymentParams.getUserCredentials());
            merchantWebService.setHash(payuHashes.getPaymentRelatedDetailsForMobileSdkHash());
            com.payu.india.PostParams.MerchantWebServicePostParams postParam = new
                    com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService);
            PostData postData = postParam.getMerchantWebServicePostParams();
            // Code 0 means the post data was built. Otherwise its result holds the error text,
            // shown as a toast, and the loader is dismissed because no details callback will
            // arrive to do it.
            if (postData.getCode() == 0) {
                payuConfig.setData(postData.getResult());
                ProgressLoader.show(this);
                new com.payu.india.Tasks.GetPaymentRelatedDetailsTask(this).execute(payuConfig);
            } else {
                Toast.makeText(this, postData.getResult(), Toast.LENGTH_LONG).show();
                ProgressLoader.dismiss();
            }
        }
    }

    /**
     * Reached from onPaymentRelatedDetailsResponse through ValueAddedServiceTask. The parameter is
     * not read; the gate is the response already stored in the field.
     */
    @Override
    public void onValueAddedServiceApiResponse(PayuResponse payuResponse) {
        // Continue with the UPI app chosen before the value-added-services check
        if (this.payuResponse != null) {
            // PhonePe is position 1 in the secondary list and position 2 in the primary list;
            // Google Pay is secondary 0 and primary 1. PhonePe is tested first, so when both
            // conditions hold, PhonePe is opened.
            if (selectedSecondaryIndex == 1 || selectedPrimaryIndex == 2) {
                startPhonePeIntent();
            } else if (selectedSecondaryIndex == 0 || selectedPrimaryIndex == 1) {
                startTezPayment();
            }
        }
    }

    /**
     * Starts the Google Pay route for option 3. GPay.checkForPaymentAvailability runs
     * asynchronously: success marks Google Pay as available, and failure shows an error dialog
     * whose button cancels the screen. Independently, it sends the same payment-details request as
     * fetchPayuPaymentDetails, whose response leads through the value-added-services step to
     * startTezPayment.
     */
    private void startGPay() {
        com.payu.india.Payu.Payu.setInstance(this);
        String merchantKey = paymentParams.getKey();
        PayUGPayCallback payuGPayCallback = new PayUGPayCallback() {
            @Override
            public void onPaymentInitialisationSuccess() {
                gPayAvailable = true;
            }

            @Override
            public void onPaymentInitialisationFailure(int errorCode, String errorMessage) {
                dialog = new AlertDialog.Builder(PaymentOptionActivity.this).setTitle("Error " +
                        "Code: " + errorCode)
                        .setMessage(errorMessage)
                        .setPositiveButton("OKAY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                                setResult(RESULT_CANCELED);
                                finish();
                            }
                        }).create();
                // The callback can arrive after the activity has begun finishing, and showing a
                // dialog on a finishing or destroyed activity can fail, so it is skipped then.
                if (!isFinishing() && !isDestroyed()) {
                    dialog.show();
                }
            }
        };
        GPay.getInstance().checkForPaymentAvailability(this, payuGPayCallback,
                payuHashes.getPaymentRelatedDetailsForMobileSdkHash(),
                merchantKey,
                "default");

        if (payuConfig != null) {
            MerchantWebService merchantWebService = new MerchantWebService();
            merchantWebService.setKey(paymentParams.getKey());
            merchantWebService.setCommand("payment_related_details_for_mobile_sdk");
            merchantWebService.setVar1(paymentParams.getUserCredentials() == null ?
                    "default"
                    : paymentParams.getUserCredentials());
            merchantWebService.setHash(payuHashes.getPaymentRelatedDetailsForMobileSdkHash());
            com.payu.india.PostParams.MerchantWebServicePostParams postParam = new
                    com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService);
            PostData postData = postParam.getMerchantWebServicePostParams();
            if (postData.getCode() == 0) {
                payuConfig.setData(postData.getResult());
                ProgressLoader.show(this);
                new com.payu.india.Tasks.GetPaymentRelatedDetailsTask(this).execute(payuConfig);
            } else {
                Toast.makeText(this, postData.getResult(), Toast.LENGTH_LONG).show();
                ProgressLoader.dismiss();
            }
        }
    }

    /**
     * Asks the backend to confirm a Razorpay payment from its payment id, order id and signature,
     * along with the current transactionId. A null response leaves the screen open. Otherwise the
     * result intent carries "txnId", with RESULT_OK when paymentStatus is 200 and result code 3
     * for any other status, and the activity finishes.
     */
    private void completeRazorPayPayment(String paymentId, String orderId, String signature) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("paymentId", paymentId)
                .add("orderId", orderId)
                .add("signature", signature)
                .add("transactionId", transactionId)
                .build();
        RestClient.getNewApiInterface().razorPayCompletePaymentApi(commonParams.getMap()).enqueue(new
                ResponseResolver<RazorPayPaymentCompleteResponse>(this, true, true,
                        "Subscription_RazorPay_Complete", commonParams.toString()) {
                    @Override
                    public void success(RazorPayPaymentCompleteResponse razorPayPaymentCompleteResponse) {
                        if (razorPayPaymentCompleteResponse == null) {
                            return;
                        }

                        Intent intent = new Intent();
                        intent.putExtra("txnId", transactionId);
                        if (razorPayPaymentCompleteResponse.getPaymentStatus() == 200) {
                            setResult(RESULT_OK, intent);

                        } else {
                            setResult(3, intent);
                        }
                        finish();
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Starts the PhonePe route for option 4 in the same way as startGPay. It runs an asynchronous
     * availability check through the PayU PhonePe module plus the payment-details request, whose
     * chain ends in startPhonePeIntent. The availability flag is set only when the success
     * callback reports true.
     */
    private void startPhonePe() {
        com.payu.india.Payu.Payu.setInstance(this);
        String merchantKey = paymentParams.getKey();
        PayUPhonePeCallback payuPhonePeCallback = new PayUPhonePeCallback() {
            @Override
            public void onPaymentOptionInitialisationSuccess(boolean b) {
                if (b) {
                    standalonePhonePeAvailable = true;
                }
            }

            @Override
            public void onPaymentOptionInitialisationFailure(int errorCode, String errorMessage) {
                // Error code 2 returns quietly, with no dialog, and the screen stays open. Any
                // other code builds a dialog whose OKAY button cancels the screen.
                if (errorCode == 2) {
                    return;
                }

                dialog = new AlertDialog.Builder(PaymentOptionActivity.this).setTitle("Error " +
                        "Code: " + errorCode)
                        .setMessage(errorMessage)
                        .setPositiveButton("OKAY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                                setResult(RESULT_CANCELED);
                                finish();
                            }
                        }).create();

                if (!isFinishing() && !isDestroyed()) {
                    dialog.show();
                }
            }
        };
        PhonePe.getInstance().checkForPaymentAvailability(this, payuPhonePeCallback,
                payuHashes.getPaymentRelatedDetailsForMobileSdkHash(),
                merchantKey,
                "default");

        if (payuConfig != null) {
            MerchantWebService merchantWebService = new MerchantWebService();
            merchantWebService.setKey(paymentParams.getKey());
            merchantWebService.setCommand("payment_related_details_for_mobile_sdk");
            merchantWebService.setVar1(paymentParams.getUserCredentials() == null ?
                    "default"
                    : paymentParams.getUserCredentials());
            merchantWebService.setHash(payuHashes.getPaymentRelatedDetailsForMobileSdkHash());
            com.payu.india.PostParams.MerchantWebServicePostParams postParam = new
                    com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService);
            PostData postData = postParam.getMerchantWebServicePostParams();
            if (postData.getCode() == 0) {
                payuConfig.setData(postData.getResult());
                ProgressLoader.show(this);
                new com.payu.india.Tasks.GetPaymentRelatedDetailsTask(this).execute(payuConfig);
            } else {
                Toast.makeText(this, postData.getResult(), Toast.LENGTH_LONG).show();
                ProgressLoader.dismiss();
            }
        }
    }

    /**
     * Creates a PayPal order on the backend in the currency picked in the currency dialog. It
     * sends the same purchase fields as the other gateways, plus "US" or "IN" according to
     * isInternational. When the response has a URL, DeepLinkRouter opens it; this method sets no
     * result and does not finish the activity.
     */
    private void startPayPalPayment(String selectedCurrency) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("CourseId", courseId)
                .add("contentType", "")
                .add("ContentId", "")
                .add("CatId", catId)
                .add("CatName", catName)
                .add("PurchasedType", purchaseType)
                .add("ReferralCode", inviteCode)
                .add("currencyType", selectedCurrency)
                .add("counteryCode", isInternational ? "US" : "IN")
                .add("GiftName", giftName)
                .add("GiftEmail", giftEmail)
                .add("GiftPhn", giftPhone)
                .add("bundleid", bundleId)
                .build();
        RestClient.getNewApiInterface().paySubscriptionWithPayPal(commonParams.getMap()).enqueue(new
                        ResponseResolver<PaymentData>(this, true, true, "Subscription_PayUBiz",
                        commonParams.toString()) {
                    @Override
                    public void success(PaymentData paymentData) {
                        if (!TextUtils.isEmpty(paymentData.getUrl())) {
                            DeepLinkRouter.open(PaymentOptionActivity.this, paymentData.getUrl());
                            DebugLog.log("payUrl", paymentData.getUrl());
                        }
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Creates a PayU order on the backend and starts the matching PayU flow. selectedOption 0 to 5
     * picks the PaymentThrough text sent to the server, for example 3 gives "Google Pay", and any
     * other value sends an empty string. The same number then chooses the branch in success and is
     * forwarded to PayUBaseActivity as payment_option.
     */
    private void startPayUBizPayment(int selectedOption) {
        String payThrough;
        switch (selectedOption) {
            case 0:
                payThrough = "Credit/Debit card";
                break;
            case 1:
                payThrough = "Netbanking";
                break;
            case 2:
                payThrough = "UPI";
                break;
            case 3:
                payThrough = "Google Pay";
                break;
            case 4:
                payThrough = "PhonePe";
                break;
            case 5:
                payThrough = "Wallets";
                break;
            default:
                payThrough = "";
                break;
        }
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("CourseId", courseId)
                .add("contentType", "")
                .add("ContentId", "")
                .add("CatId", catId)
                .add("CatName", catName)
                .add("PurchasedType", purchaseType)
                .add("ReferralCode", inviteCode)
                .add("PaymentThrough", payThrough)
                .add("GiftName", giftName)
                .add("GiftEmail", giftEmail)
                .add("GiftPhn", giftPhone)
                .add("bundleid", bundleId)
                .build();
        RestClient.getNewApiInterface().paySubscriptionWithPayUBiz(commonParams.getMap()).enqueue(new
                        ResponseResolver<PaymentData>(this, true, true, "Subscription_PayUBiz",
                        commonParams.toString()) {
                    @Override
                    public void success(PaymentData paymentData) {
                        // A null response, or an amount that is empty or exactly "0", stops here
                        // with no message and leaves the screen open.
                        if (paymentData == null ||
                                TextUtils.isEmpty(paymentData.getAmount()) || paymentData
                                .getAmount()
                                .equals("0")) {
                            return;
                        }
                        PaymentParams paymentParams = new PaymentParams();
                        paymentParams.setKey(paymentData.getKey());
                        paymentParams.setAmount(paymentData.getAmount());
                        paymentParams.setProductInfo(paymentData.getProductinfo());
                        // Only the first word of the name is sent as the first name, so "first
                        // last" becomes "first". Every run of '+' is removed from the email, so
                        // "name+tag" becomes "nametag".
                        paymentParams.setFirstName(paymentData.getName().split(" ")[0]);
                        paymentParams.setEmail(paymentData.getEmail().replaceAll("[+]+", ""));
                        paymentParams.setTxnId(paymentData.getTxnid());
                        paymentParams.setPhone(paymentData.getPhone());
                        paymentParams.setSurl(paymentData.getSurl());
                        paymentParams.setFurl(paymentData.getFurl());
                        paymentParams.setUdf1(paymentData.getUdf1());
                        paymentParams.setUdf2(paymentData.getUdf2());
                        paymentParams.setUdf3(paymentData.getUdf3());
                        paymentParams.setUdf4(paymentData.getUdf4());
                        paymentParams.setUdf5(paymentData.getUdf5());
                        transactionId = paymentData.getTxnid();
                        // AppUtils.getPayuHashes derives the hashes from these params and the salt
                        // the server returned. The payment hash is set on the params, and the
                        // whole PayuHashes object is kept for the later requests.
                        PayuHashes payuHashes = AppUtils.getPayuHashes(paymentParams, paymentData.getSalt());
                        paymentParams.setHash(payuHashes.getPaymentHash());
                        PayuConfig payuConfig = new PayuConfig();
                        payuConfig.setEnvironment(0);
                        // Options 3, 4 and 5 need further PayU steps, so the new config, hashes
                        // and params are stored in the activity fields that startGPay,
                        // startPhonePe, fetchPayuPaymentDetails and their callbacks read. Options
                        // 0, 1 and 2 go straight to PayUBaseActivity with everything in extras,
                        // and its result returns under request code 101.
                        if (selectedOption == 3) {
                            PaymentOptionActivity.this.payuConfig = payuConfig;
                            PaymentOptionActivity.this.payuHashes = payuHashes;
                            PaymentOptionActivity.this.paymentParams = paymentParams;
                            startGPay();
                        } else if (selectedOption == 4) {
                            PaymentOptionActivity.this.payuConfig = payuConfig;
                            PaymentOptionActivity.this.payuHashes = payuHashes;
                            PaymentOptionActivity.this.paymentParams = paymentParams;
                            startPhonePe();
                        } else if (selectedOption == 5) {
                            PaymentOptionActivity.this.payuConfig = payuConfig;
                            PaymentOptionActivity.this.payuHashes = payuHashes;
                            PaymentOptionActivity.this.paymentParams = paymentParams;
                            fetchPayuPaymentDetails();
                        } else {
                            Intent intent = new Intent(PaymentOptionActivity.this, PayUBaseActivity
                                    .class);
                            intent.putExtra("payment_option", selectedOption);
                            intent.putExtra("purchase_type", purchaseType);
                            intent.putExtra("actual_amount", actualAmount);
                            intent.putExtra("payuConfig", payuConfig);
                            intent.putExtra("payment_params", paymentParams);
                            intent.putExtra("payu_hashes", payuHashes);
                            intent.putExtra("subscriptionValidDate", subscriptionValidDate);
                            startActivityForResult(intent, 101);
                        }
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Creates a Paytm order on the backend and opens the Paytm SDK with its order id, merchant id,
     * transaction token, amount and callback URL. Outcomes arrive in the TransactionManager
     * callbacks: a response goes to verifyPaytmResponse, a back-press cancel records a failed
     * payment, and the other errors only show a message.
     */
    private void startPaytmSdkPayment() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("CourseId", courseId)
                .add("contentType", "")
                .add("ContentId", "")
                .add("CatId", catId)
                .add("CatName", catName)
                .add("PurchasedType", purchaseType)
                .add("ReferralCode", inviteCode)
                .add("GiftName", giftName)
                .add("GiftEmail", giftEmail)
                .add("GiftPhn", giftPhone)
                .add("bundleid", bundleId)
                .build();
        RestClient.getNewApiInterface().paytmSdkPayment(commonParams.getMap()).enqueue(new
                ResponseResolver<NewPaymentData>(this, true, true, "Subscription_PayTmSDK", commonParams.toString()) {
            @Override
            public void success(NewPaymentData paymentData) {
                // The Paytm order id also serves as the transaction id returned in "txnId" and
                // sent with any cancellation notice.
                transactionId = paymentData.getOrderId();
                com.paytm.pgsdk.PaytmOrder paytmOrder = new com.paytm.pgsdk.PaytmOrder(paymentData.getOrderId(), paymentData.getMid(), paymentData.getPaytmResponse().getBody().getTxnToken(), paymentData.getTxnAmount(), paymentData.getCallbackUrl());
                TransactionManager paytmPGService = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {
                    @Override
                    public void clientAuthenticationFailed(String error) {
                        CommonDialog.getInstance(PaymentOptionActivity.this)
                                .showDialog(getString(R.string.error), error, getString(R.string.okay), false, () -> {
                                });
                    }

                    @Override
                    public void networkNotAvailable() {
                        Toast.makeText(PaymentOptionActivity.this, "Network connection error: Check your internet connectivity", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onErrorLoadingWebPage(int i, String error, String failUrl) {
                        Toast.makeText(PaymentOptionActivity.this, "Unable to load webpage " + error, Toast.LENGTH_LONG).show();
                    }

                    // A cancel that carries a bundle goes to verifyPaytmResponse like a normal
                    // response, so the backend's status decides the result. Without a bundle, only
                    // the message is shown.
                    @Override
                    public void onTransactionCancel(String error, Bundle b) {
                        Toast.makeText(PaymentOptionActivity.this, error, Toast.LENGTH_LONG).show();
                        if (b != null) {
                            verifyPaytmResponse(b);
                        }
                    }

                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {
                        Toast.makeText(PaymentOptionActivity.this, "UI Error " + inErrorMessage, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onTransactionResponse(final Bundle inResponse) {
                        if (inResponse != null) {
                            verifyPaytmResponse(inResponse);
                        }
                    }

                    @Override
                    public void onBackPressedCancelTransaction() {
                        Toast.makeText(PaymentOptionActivity.this, "Transaction Cancelled", Toast.LENGTH_LONG).show();
                        recordFailedPayment();
                    }

                });
                // Enables the SDK's app-invoke flow. The transaction starts with request code 101,
                // the same code onActivityResult handles for the PayU screens.
                paytmPGService.setAppInvokeEnabled(true);
                paytmPGService.startTransaction(PaymentOptionActivity.this, 101);
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /**
     * Creates a Razorpay order on the backend and opens Razorpay Checkout over this activity.
     * selectedOption goes into prefill.method: "card", "upi" or "netbanking", or the empty string
     * used by Wallets & More and Other Payment Options. Checkout reports to onPaymentSuccess or
     * onPaymentError, which this activity implements.
     */
    private void startRazorPayPayment(String selectedOption) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("CourseId", courseId)
                .add("contentType", "")
                .add("ContentId", "")
                .add("CatId", catId)
                .add("CatName", catName)
                .add("PurchasedType", purchaseType)
                .add("ReferralCode", inviteCode)
                .add("currencyType", currencyType)
                .add("counteryCode", isInternational ? "US" : "IN")
                .add("GiftName", giftName)
                .add("GiftEmail", giftEmail)
                .add("GiftPhn", giftPhone)
                .add("bundleid", bundleId)
                .build();
        RestClient.getNewApiInterface().paySubscriptionWithRazorPay(commonParams.getMap()).enqueue(new
                ResponseResolver<PaymentDataRazorPay>(this, true, true,
                        "Subscription_RazorPay",
                        commonParams.toString()) {
                    @Override
                    public void success(PaymentDataRazorPay paymentData) {
                        // Unlike the PayU path, an empty or "0" amount shows a short toast before
                        // returning.
                        if (paymentData == null ||
                                TextUtils.isEmpty(paymentData.getAmount()) || paymentData
                                .getAmount()
                                .equals("0")) {
                            Toast.makeText(PaymentOptionActivity.this, "data is null", Toast
                                    .LENGTH_SHORT).show();
                            return;
                        }
                        // When the response has no transaction id, transactionId keeps the value
                        // it already had.
                        if(!TextUtils.isEmpty(paymentData.getTransactionId())){
                            transactionId=paymentData.getTransactionId();
                        }

                        final Checkout activity=new Checkout();
                        // Missing fields become empty strings, so each option gets a string value;
                        // currency is handled the same way.
                        String orderId=!TextUtils.isEmpty(paymentData.getOrderId())?paymentData.getOrderId():"";
                        String key=!TextUtils.isEmpty(paymentData.getRazorpayKey())?paymentData.getRazorpayKey():"";
                        String description=!TextUtils.isEmpty(paymentData.getDescription())?paymentData.getDescription():"";
                        String name=!TextUtils.isEmpty(paymentData.getName())?paymentData.getName():"";
                        String sitelogo=!TextUtils.isEmpty(paymentData.getSitelogo())?paymentData.getSitelogo():"";
                        String amount=!TextUtils.isEmpty(paymentData.getAmount())?paymentData.getAmount():"";
                        String email=!TextUtils.isEmpty(paymentData.getEmail())?paymentData.getEmail():"";
                        String phone=!TextUtils.isEmpty(paymentData.getContactNumber())?paymentData.getContactNumber():"";
                        String currency="";
                        if(!TextUtils.isEmpty(paymentData.getCurrency())) {
                            currency=paymentData.getCurrency();
                        }
                        DebugLog.log("orderIdApi",paymentData.getOrderId());
                        activity.setKeyID(key);
                        // Any exception while building the options or opening Checkout is only
                        // logged, and no message is shown.
                        try{
                            final org.json.JSONObject options=new org.json.JSONObject();
                            options.put("name",name);
                            options.put("description",description);
                            options.put("image",sitelogo);
                            options.put("order_id",orderId);
                            options.put("theme.color", "#153252");
                            options.put("currency",currency);
                            options.put("amount",amount);
                            options.put("prefill.email",email);
                            options.put("prefill.contact",phone);
                            options.put("prefill.method",selectedOption);
                            final org.json.JSONObject prefill = new org.json.JSONObject();
                            prefill.put("handleback", true);

                            options.put("modal", prefill);

                            activity.open(PaymentOptionActivity.this,options);

                        }
                        catch (Exception e) {
                            DebugLog.log(TAG,"Error in starting Razorpay Checkout"+e);
                        }

                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Tells the backend that the order in transactionId was cancelled. Both callbacks are empty,
     * so neither the screen nor the result depends on the outcome of this call.
     */
    private void notifyPaymentCancelled() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("OrderId", transactionId)
                .add("Message", "Transaction Cancelled")
                .build();
        RestClient.getNewApiInterface().paymentCancelledByUser(commonParams.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(this, "CancelledPaymentByUser", commonParams.toString()) {
                    @Override
                    public void success(StatusMessage status) {

                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Forwards the Paytm transaction bundle to the backend for checking. Each listed key is
     * copied, with an empty string in place of a missing value, and keys not listed are not sent.
     * A null status leaves the screen open. Otherwise status 200 returns RESULT_OK and any other
     * status returns result code 3, both with "txnId", and the activity finishes.
     */
    private void verifyPaytmResponse(final Bundle inResponse) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("BANKNAME", inResponse.get("BANKNAME") == null ? "" :
                        inResponse.get("BANKNAME"))
                .add("BANKTXNID", inResponse.get("BANKTXNID") == null ? "" :
                        inResponse.get("BANKTXNID"))
                .add("CHECKSUMHASH", inResponse.get("CHECKSUMHASH") == null ? "" :
                        inResponse.get("CHECKSUMHASH"))
                .add("CURRENCY", inResponse.get("CURRENCY") == null ? "" :
                        inResponse.get("CURRENCY"))
                .add("GATEWAYNAME", inResponse.get("GATEWAYNAME") == null ? "" :
                        inResponse.get("GATEWAYNAME"))
                .add("MID", inResponse.get("MID") == null ? "" : inResponse.get("MID"))
                .add("ORDERID", inResponse.get("ORDERID") == null ? "" : inResponse.get("ORDERID"))
                .add("PAYMENTMODE", inResponse.get("PAYMENTMODE") == null ? "" :
                        inResponse.get
                                ("PAYMENTMODE"))
                .add("RESPCODE", inResponse.get("RESPCODE") == null ? "" :
                        inResponse.get("RESPCODE"))
                .add("RESPMSG", inResponse.get("RESPMSG") == null ? "" :
                        inResponse.get("RESPMSG"))
                .add("STATUS", inResponse.get("STATUS") == null ? "" : inResponse.get("STATUS"))
                .add("TXNAMOUNT", inResponse.get("TXNAMOUNT") == null ? "" : inResponse.get
                        ("TXNAMOUNT"))
                .add("TXNDATE", inResponse.get("TXNDATE") == null ? "" : inResponse.get("TXNDATE"))
                .add("TXNID", inResponse.get("TXNID") == null ? "" : inResponse.get("TXNID"))
                .build();
        RestClient.getNewApiInterface().subscriptionResponseFromPayTmSDK(commonParams.getMap()).enqueue
                (new
                        ResponseResolver<StatusMessage>(this, true, true,
                        "SubscriptionResponseFromPayTm", commonParams.toString()) {
                            @Override
                            public void success(StatusMessage status) {
                                if (status == null) {
                                    return;
                                }

                                Intent intent = new Intent();
                                intent.putExtra("txnId", transactionId);
                                if (status.getStatus() == 200) {
                                    setResult(RESULT_OK, intent);
                                } else {
                                    setResult(3, intent);
                                }
                                finish();
                            }

                            @Override
                            public void failure(APIError error) {

                            }
                        });
    }

    /**
     * Reports the cancelled payment and keeps the bundle for the retry offer of Home and group
     * chat (failed_status, failed_bundle_id, title, image), with a reminder in an hour.
     */
    private void recordFailedPayment() {
        // The cancel notice is sent asynchronously before the preferences are written. Each value
        // uses its own apply, so the four writes are queued without blocking this thread.
        notifyPaymentCancelled();
        prefs.edit().putBoolean("failed_status", true).apply();
        prefs.edit().putInt("failed_bundle_id", bundleId).apply();
        prefs.edit().putString("failed_bundle_title", bundleTitle).apply();
        prefs.edit().putString("failed_bundle_image", bundleImage).apply();
        scheduleFailureStatusAlarm();
    }

    /**
     * Schedules one wake-up alarm 3600000 ms, one hour, from now that broadcasts to
     * FailureStatusReceiver with the bundle title. The PendingIntent has a fixed request code, so
     * each call refers to the same alarm. FLAG_UPDATE_CURRENT refreshes its title extra, and the
     * cancel before set drops any earlier reminder, leaving only the latest one pending.
     */
    private void scheduleFailureStatusAlarm() {
        long delayMillis = 3600000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + delayMillis);
        Intent failureIntent = new Intent(this, FailureStatusReceiver.class);
        failureIntent.putExtra("bundleTitle", bundleTitle);
        // FLAG_IMMUTABLE meets the requirement, from Android 12 on, that every PendingIntent
        // declare its mutability.
        PendingIntent failurePendingIntent = PendingIntent.getBroadcast(this, -273, failureIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager failureAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (failureAlarmManager != null) {
            failureAlarmManager.cancel(failurePendingIntent);
            failureAlarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    failurePendingIntent);
        }
    }

    /**
     * Opens PayU's PaymentsActivity for the wallet row tapped at position, using the cash-card
     * mode "CASH" and that row's bank code. The stored payment hash is applied before the -1
     * check. If building the post data throws or returns a non-zero code, payuConfig keeps the
     * data of the previous request and the screen is still launched. The result returns under
     * request code 101.
     */
    private void startNetBankingPayment(int position) {
        if (payuHashes != null) {
            paymentParams.setHash(payuHashes.getPaymentHash());
        }

        if (position == -1) {
            return;
        }
        ArrayList<PaymentDetails> paymentDetails = paymentDetailsList;
        // A null list or a null row leaves the bank code empty.
        String bankCode = paymentDetails != null && paymentDetails.get(position) != null ?
                paymentDetails.get(position).getBankCode() : "";
        paymentParams.setBankCode(bankCode);
        PostData postData = null;

        try {
            postData = new com.payu.paymentparamhelper.PaymentPostParams(paymentParams, "CASH")
                    .getPaymentPostParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (postData != null && postData.getCode() == 0) {
            payuConfig.setData(postData.getResult());
        }
        Intent intent = new Intent(this, PaymentsActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("isStandAlonePhonePeAvailable", standalonePhonePeAvailable);
        intent.putExtra("isPaymentByPhonePe", false);
        startActivityForResult(intent, 101);
    }

    /**
     * Final step of the Google Pay route, called from onValueAddedServiceApiResponse. It dismisses
     * the loader shown by the details request, builds post data in the "TEZ" mode and opens
     * PaymentsActivity flagged as a Google Pay payment. Google Pay is marked available whatever
     * the earlier availability check reported.
     */
    private void startTezPayment() {
        ProgressLoader.dismiss();
        if (payuHashes != null) {
            paymentParams.setHash(payuHashes.getPaymentHash());
        }
        gPayAvailable = true;
        PostData postData = null;
        try {
            postData = new com.payu.paymentparamhelper.PaymentPostParams(paymentParams, "TEZ")
                    .getPaymentPostParams();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (postData != null && postData.getCode() == 0) {
            payuConfig.setData(postData.getResult());
        }

        Intent intent = new Intent(this, PaymentsActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("isStandAloneGpayAvailable", gPayAvailable);
        intent.putExtra("isPaymentByGPay", true);
        startActivityForResult(intent, 101);
    }

    /**
     * Final step of the PhonePe route. It matches startTezPayment but uses the "PPINTENT" mode and
     * the PhonePe extras, and it forces the standalone flag to true before launch. As there, a
     * failed post-data build leaves payuConfig with its previous data.
     */
    private void startPhonePeIntent() {
        ProgressLoader.dismiss();
        if (payuHashes != null) {
            paymentParams.setHash(payuHashes.getPaymentHash());
        }
        standalonePhonePeAvailable = true;
        PostData postData = null;
        try {
            postData = new com.payu.paymentparamhelper.PaymentPostParams(paymentParams, "PPINTENT")
                    .getPaymentPostParams();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (postData != null && postData.getCode() == 0) {
            payuConfig.setData(postData.getResult());
        }

        Intent intent = new Intent(this, PaymentsActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("isStandAlonePhonePeAvailable", standalonePhonePeAvailable);
        intent.putExtra("isPaymentByPhonePe", true);
        startActivityForResult(intent, 101);
    }

    /**
     * Fetches the price converted into each currency the backend offers and shows the results in a
     * dialog. INR entries are removed, so only other currencies are offered. The header strikes
     * through the original price and shows the discount for purchase types 1, 2 and 4, then shows
     * the total with currencySymbol. Choosing a currency starts startPayPalPayment through
     * CurrencyAdapter, and a null or empty list shows nothing.
     */
    private void showCurrencyPicker(double amount) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("currencyType", currencyType)
                .add("amount", amount)
                .build();
        RestClient.getNewApiInterface().getConvertionAmount(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<Currency>>(this, true,
                        true, "GetConvertionAmount",
                        commonParams.toString()) {
                    @Override
                    public void success(ArrayList<Currency> currencies) {
                        if (currencies == null || currencies.size() == 0) {
                            return;
                        }

                        // Removal goes through the iterator, because removing from the list inside
                        // a for-each loop would throw ConcurrentModificationException. Short names
                        // are compared ignoring case, so "INR" and "inr" are both removed.
                        Iterator<Currency> currencyIterator = currencies.iterator();
                        while (currencyIterator.hasNext()) {
                            Currency currency = currencyIterator.next();
                            if (currency.getCurrencyShortName().equalsIgnoreCase("inr")) {
                                currencyIterator.remove();
                            }
                        }

                        // One optional decimal digit with the default half-even rounding: 25.0
                        // prints as "25" and 33.333 as "33.3".
                        DecimalFormat decimalFormat = new DecimalFormat("#.#");
                        // Inflated with a null parent because the AlertDialog hosts the view; the
                        // suppression covers the lint warning about that null parent.
                        @SuppressLint("InflateParams") View view = View.inflate
                                (PaymentOptionActivity.this, R.layout.dialog_payment_option,
                                        null);
                        RecyclerView paymentOptionsRecyclerView = view.findViewById(R.id.rvPaymentOptions);
                        CurrencyAdapter currencyAdapter = new CurrencyAdapter(currencies);
                        paymentOptionsRecyclerView.setLayoutManager(new GridLayoutManager
                                (PaymentOptionActivity.this, 2));
                        paymentOptionsRecyclerView.setAdapter(currencyAdapter);
                        TextView tvActualAmount = view.findViewById(R.id.tvActualAmount);
                        TextView tvActualAmountText = view.findViewById(R.id.tvActualAmountLabel);
                        TextView tvOrderTotal = view.findViewById(R.id.tvOrderTotal);
                        TextView tvPromotion = view.findViewById(R.id.tvPromotion);
                        TextView tvPromotionText = view.findViewById(R.id.tvPromotionLabel);
                        // Other purchase types skip this block and keep the layout's own texts for
                        // the original price and the promotion.
                        switch (purchaseType) {
                            case 1:
                                // For type 1 with no original price, the total is shown as the
                                // original and the promotion is hidden. With a price, the
                                // promotion is also hidden when both prices are equal and the
                                // discount is 0.
                                if (actualAmount == 0) {
                                    tvActualAmount.setText(String.format("%s%s", currencySymbol,
                                            decimalFormat.format(amount)));
                                    tvPromotion.setText("0%");
                                    tvPromotion.setVisibility(View.GONE);
                                    tvPromotionText.setVisibility(View.GONE);
                                } else {
                                    String discountedAm = String.format("%s%s", currencySymbol,
                                            decimalFormat.format(actualAmount));
                                    SpannableStringBuilder sb = new SpannableStringBuilder
                                            (discountedAm);
                                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                                    sb.setSpan(strikethroughSpan, 0, discountedAm.length(), 0);
                                    tvActualAmount.setText(sb);
                                    // Discount as a share of the original price. For example,
                                    // actualAmount 1000 and amount 750 give (1000 - 750) / 1000 *
                                    // 100 = 25, shown as "25%".
                                    double percentage = (actualAmount - amount) / actualAmount *
                                            100.0;
                                    if (percentage != 0) {
                                        tvPromotion.setText(String.format("%s%%",
                                                decimalFormat.format(percentage)));
                                    } else {
                                        tvPromotion.setVisibility(View.GONE);
                                        tvPromotionText.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            // Types 2 and 4 always strike through actualAmount and show the
                            // percentage, even when it is 0 and shows as "0%".
                            case 2:
                            case 4:
                                String discountedAm = String.format("%s%s", currencySymbol,
                                        decimalFormat.format
                                                (actualAmount));
                                SpannableStringBuilder sb = new SpannableStringBuilder(discountedAm);
                                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                                sb.setSpan(strikethroughSpan, 0, discountedAm.length(), 0);
                                tvActualAmount.setText(sb);
                                double percentage = (actualAmount - amount) / actualAmount * 100.0;
                                tvPromotion.setText(String.format("%s%%", decimalFormat.format
                                        (percentage)));
                                break;
                        }
                        tvActualAmountText.setText(R.string.valmerix_infinity_colon);
                        tvOrderTotal.setText(String.format("%s%s", currencySymbol,
                                decimalFormat.format(amount)));
                        // Stored in the shared dialog field so that CurrencyAdapter can dismiss it
                        // on a choice and onDestroy can close it. It is shown only while the
                        // activity is neither finishing nor destroyed, and a failure to show is
                        // swallowed.
                        dialog = new AlertDialog.Builder(PaymentOptionActivity.this)
                                .setTitle("Select your payment method")
                                .setView(view)
                                .setCancelable(true).create();
                        try {
                            if (!isFinishing() && !isDestroyed()) {
                                dialog.show();
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Logs Facebook's standard add-to-cart event, with price as the value to sum and the content
     * fields as parameters. onCreate calls it once per screen creation for purchase types 1, 2 and
     * 4.
     */
    public void logAddToCartEvent(String contentData, String contentId, String contentType,
                                  String currency, double price) {
        Bundle params = new Bundle();
        params.putString("fb_content", contentData);
        params.putString("fb_content_id", contentId);
        params.putString("fb_content_type", contentType);
        params.putString("fb_currency", currency);
        facebookLogger.logEvent("fb_mobile_add_to_cart",
                price, params);
    }

    /**
     * Logs Facebook's initiated-checkout event, sending fb_payment_info_available as "1" or "0".
     * The click handler of the primary list calls it after each tap for purchase types 1, 2 and 4.
     */
    public void logInitiatedCheckoutEvent(String contentData, String contentId, String
            contentType,int numItems, boolean paymentInfo, String currency, double price) {
        Bundle params = new Bundle();
        params.putString("fb_content", contentData);
        params.putString("fb_content_id", contentId);
        params.putString("fb_content_type", contentType);
        params.putInt("fb_num_items",numItems);
        params.putString("fb_payment_info_available", paymentInfo ?
                "1" :
                "0");
        params.putString("fb_currency", currency);
        facebookLogger.logEvent("fb_mobile_initiated_checkout",
                price, params);
    }

    /**
     * Reads the purchase from the intent extras, logs the screen-view analytics and decides
     * whether the user is international. It then wires the three lists, the PayPal overlay and the
     * PayPal row. No gateway is contacted until a row or card is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setStatusBarStyle(this);
        super.onCreate(savedInstanceState);
        try {
            webView = new WebView(this);
        } catch (Exception ignored) {
        }
        binding=PaymentOptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Checkout.preload(getApplicationContext());

        // Registers this activity with PayU; startGPay and startPhonePe register it again before
        // their availability checks.
        com.payu.india.Payu.Payu.setInstance(this);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("PayScr_view", null);
        facebookLogger = AppEventsLogger.newLogger(this);
        paymentDetailsList = new ArrayList<>();
        // moreExpanded is static, so any value left by an earlier instance is cleared here before
        // a list draws its More row.
        moreExpanded = false;
        userSession = new UserSession(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.select_a_payment_method);
        CardView cvPayPal = findViewById(R.id.cvPayPal);
        CardView cvIndian = findViewById(R.id.cvIndian);
        LinearLayout llInternational = findViewById(R.id.llInternational);
        LinearLayout llUser = findViewById(R.id.llUser);
        llUser.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams llLayoutParams= new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        llLayoutParams.setMarginEnd(0);
        llUser.setLayoutParams(llLayoutParams);
        String countryCode="";
        // Each value falls back to the field's current value or to the given default: "inr" for
        // currencyType, the rupee sign for currencySymbol, empty texts for the country, the
        // validity date and the bundle texts, and 0 for bundleId. The gift fields and
        // defaultPaymentGateway become null when absent.
        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            purchaseType = bundle1.getInt("purchaseType", purchaseType);
            courseId = bundle1.getString("courseId", courseId);
            catId = bundle1.getString("catId", catId);
            catName = bundle1.getString("catName", catName);
            inviteCode = bundle1.getString("inviteCode", inviteCode);
            actualAmount = bundle1.getDouble("actualAmount", actualAmount);
            finalAmount = bundle1.getDouble("finalAmount", finalAmount);
            countryCodeIso = bundle1.getString("countryCodeIso", "");
            currencyType = bundle1.getString("currencyType", "inr");
            currencySymbol = bundle1.getString("currencySymbol", "\u20B9");
            subscriptionValidDate = bundle1.getString("subscriptionValidDate", "");
            giftName = bundle1.getString("GiftName");
            giftEmail = bundle1.getString("GiftEmail");
            giftPhone = bundle1.getString("GiftPhn");
            bundleId = bundle1.getInt("bundleId",0);
            bundleTitle = bundle1.getString("bundleTitle",  "");
            bundleImage = bundle1.getString("bundleImage",  "");
            defaultPaymentGateway=bundle1.getParcelable("defaultPaymentGateway");
        }
        // Logs one Facebook event per known category name, matched in lower case, and PayScr_View
        // for any other name.
        switch (catName.toLowerCase()) {
            case "class 7":
                facebookLogger.logEvent("PayScr_C7");
                break;
            case "class 6":
                facebookLogger.logEvent("PayScr_C6");
                break;
            case "class 5":
                facebookLogger.logEvent("PayScr_C5");
                break;
            case "class 4":
                facebookLogger.logEvent("PayScr_C4");
                break;
            case "class 3":
                facebookLogger.logEvent("PayScr_C3");
                break;
            case "class 2":
                facebookLogger.logEvent("PayScr_C2");
                break;
            case "class 1":
                facebookLogger.logEvent("PayScr_C1");
                break;
            case "computer science engineering (cse)":
                facebookLogger.logEvent("PayScr_GATE_CSE");
                break;
            case "electronics and communication engineering (ece)":
                facebookLogger.logEvent("PayScr_GATE_Elec");
                break;
            case "electrical engineering (ee)":
                facebookLogger.logEvent("PayScr_GATE_EEE");
                break;
            case "mechanical engineering":
                facebookLogger.logEvent("PayScr_GATE_Mech");
                break;
            case "humanities":
                facebookLogger.logEvent("PayScr_Humanities");
                break;
            case "commerce":
                facebookLogger.logEvent("PayScr_Commerce");
                break;
            case "class 8":
                facebookLogger.logEvent("PayScr_C8");
                break;
            case "class 9":
                facebookLogger.logEvent("PayScr_C9");
                break;
            case "class 10":
                facebookLogger.logEvent("PayScr_C10");
                break;
            case "civil engineering (ce)":
                facebookLogger.logEvent("PayScr_GATE_Civil");
                break;
            case "upsc":
                facebookLogger.logEvent("PayScr_UPSC");
                break;
            case "cat":
                facebookLogger.logEvent("PayScr_CAT");
                break;
            case "jee":
                facebookLogger.logEvent("PayScr_JEE");
                break;
            case "clat":
                facebookLogger.logEvent("PayScr_CLAT");
                break;
            case "gmat":
                facebookLogger.logEvent("PayScr_GMAT");
                break;
            case "neet":
                facebookLogger.logEvent("PayScr_NEET");
                break;
            case "physics":
                facebookLogger.logEvent("PayScr_JAM_Phy");
                break;
            case "mathematics":
                facebookLogger.logEvent("PayScr_JAM_Maths");
                break;
            case "chemistry":
                facebookLogger.logEvent("PayScr_JAM_Chem");
                break;
            default:
                facebookLogger.logEvent("PayScr_View");
                break;
        }
        // The wallets list starts empty and is filled by onPaymentRelatedDetailsResponse after the
        // More row starts the PayU wallets order. Tapping a row marks it and opens PayU at once
        // with that row's bank code.
        walletsList = findViewById(R.id.lvWallets);
        paymentDetailsAdapter = new PaymentDetailsAdapter(paymentDetailsList);
        walletsList.setAdapter(paymentDetailsAdapter);
        ViewUtils.setListViewHeight(walletsList);
        walletsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paymentDetailsAdapter.setSelectedPosition(position);
                paymentDetailsAdapter.notifyDataSetChanged();
                selectedWalletIndex = position;
                startNetBankingPayment(position);
            }
        });

        switch (purchaseType) {
            case 1:
                logAddToCartEvent(
                        "Valmerix Infinity",
                        "",
                        "Monthly",
                        "INR",
                        finalAmount);
                break;
            case 2:
                logAddToCartEvent(
                        "Valmerix Infinity",
                        "",
                        "Annual",
                        "INR",
                        finalAmount);
                break;
            case 4:
                logAddToCartEvent(
                        "Valmerix Infinity",
                        "",
                        "Biennial",
                        "INR",
                        finalAmount);
                break;
        }

        // Short display name of the default time zone, without daylight time. It is compared with
        // "GMT+05:30" only to decide whether to drop the PayPal row.
        String country = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        paymentOptionsList = findViewById(R.id.lvPaymentOptions);
        ArrayList<String> paymentOptions = new ArrayList<>(Arrays.asList(paymentOptionLabels));
        UserData userData=userSession.getUserData();
        // A non-empty country ISO other than IN marks the user international without looking at
        // the ISD code, and countryCode then stays empty. Otherwise an ISD code other than 91
        // marks the user international. With neither value, the user is treated as domestic.
        if(!TextUtils.isEmpty(countryCodeIso) && !countryCodeIso.equalsIgnoreCase("IN")){
            isInternational= true;
        }else if(userData!=null && !TextUtils.isEmpty(userData.getIsdCode())){
           countryCode=userData.getIsdCode();
            if(!countryCode.equalsIgnoreCase("91")){
                isInternational= true;
            }
        }
        // PayPal is dropped only when both the time zone and the ISD code match the domestic
        // values. A user with no ISD code keeps PayPal, because countryCode stays empty.
        if (country.equalsIgnoreCase("GMT+05:30") && countryCode.equals("91")) {
            paymentOptions.remove("PayPal/International Cards");
        }

        primaryAdapter = new PaymentMethodAdapter(this, paymentOptions);
        paymentOptionsList.setAdapter(primaryAdapter);
        ViewUtils.setListViewHeight(paymentOptionsList);
        // Each tap reloads the user data, marks the row, records selectedPrimaryIndex and
        // dispatches on the row's label.
        paymentOptionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserData userData=userSession.getUserData();
                primaryAdapter.setSelectedPosition(position);
                primaryAdapter.notifyDataSetChanged();
                selectedPrimaryIndex = position;
                // Every method except cards and PayPal needs a verified mobile number first. For
                // cards the gateway is tested first, so the number is required only when Razorpay
                // would be used. A gateway value of 8 selects Razorpay with a prefill method:
                // "card" for cards, "upi" for UPI, PhonePe, Google Pay and PayTM, and an empty
                // method for Wallets & More.
                switch (paymentOptions.get(position)) {
                    case "Debit/Credit Card":
                        firebaseAnalytics.logEvent("PayScr_DebitCredit", null);
                            if(defaultPaymentGateway!=null && defaultPaymentGateway.getCard() == 8){
                                if(userData!=null && userData.isMobileVerified()){
                                    startRazorPayPayment("card");
                                }else {
                                    AlertUtil.showAlert(PaymentOptionActivity.this, "Phone number is required to proceed with the selected payment option.");
                                }
                            }else {
                                startPayUBizPayment(0);
                            }
                        break;
                    case "UPI":
                        firebaseAnalytics.logEvent("PayScr_UPI", null);
                        if(userData!=null && userData.isMobileVerified()){
                            if(defaultPaymentGateway!=null && defaultPaymentGateway.getUpi() == 8){
                                startRazorPayPayment("upi");
                            }else {
                                startPayUBizPayment(2);
                            }
                        }else {
                            AlertUtil.showAlert(PaymentOptionActivity.this, "Phone number is required to proceed with the selected payment option.");
                        }
                        break;
                    case "PhonePe":
                        firebaseAnalytics.logEvent("PayScr_PhonePe", null);
                        if(userData!=null && userData.isMobileVerified()){
                            if(defaultPaymentGateway!=null && defaultPaymentGateway.getPhonePay() == 8){
                                startRazorPayPayment("upi");
                            }else {
                                startPayUBizPayment(4);
                            }
                        }else {
                            AlertUtil.showAlert(PaymentOptionActivity.this, "Please enter phone number associated with PhonePe to proceed to next step");
                        }
                        break;
                    case "Google Pay":
                        firebaseAnalytics.logEvent("PayScr_Gpay", null);
                        if(userData!=null && userData.isMobileVerified()){
                            if(defaultPaymentGateway!=null && defaultPaymentGateway.getgPay() == 8){
                                startRazorPayPayment("upi");
                            }else {
                                startPayUBizPayment(3);
                            }
                        }else {
                            AlertUtil.showAlert(PaymentOptionActivity.this, "Please enter phone number associated with Google Pay to proceed to next step");
                        }
                        break;
                    // Without Razorpay, this row swaps the primary list for the secondary one, and
                    // onBackPressed swaps them back.
                    case "Wallets & More":
                        firebaseAnalytics.logEvent("PayScr_Others", null);
                        if(userData!=null && userData.isMobileVerified()){
                            if(defaultPaymentGateway!=null && defaultPaymentGateway.getOthers() == 8){
                                startRazorPayPayment("");
                            }else {
                                paymentOptionsList.setVisibility(View.GONE);
                                paymentOptionsList2.setVisibility(View.VISIBLE);
                            }
                        }else {
                            AlertUtil.showAlert(PaymentOptionActivity.this, "Phone number is required to proceed with the selected payment option.");
                        }
                        break;
                    case "PayTM":
                        firebaseAnalytics.logEvent("PayScr_Paytm", null);
                        if(userData!=null && userData.isMobileVerified()){
                            if(defaultPaymentGateway!=null && defaultPaymentGateway.getPaytm()==8){
                                startRazorPayPayment("upi");
                            }else {
                                startPaytmSdkPayment();
                            }
                        }else{
                            AlertUtil.showAlert(PaymentOptionActivity.this, "Please enter phone number associated with PayTM to proceed to next step");
                        }
                        break;
                    case "PayPal/International Cards":
                        firebaseAnalytics.logEvent("PayScr_paypal", null);
                        showCurrencyPicker(finalAmount);
                        break;
                    // Once the number is verified, this row uses Razorpay with no prefilled
                    // method, whatever defaultPaymentGateway holds.
                    case "Other Payment Options":
                        firebaseAnalytics.logEvent("PayScr_otherpay_razorpay", null);
                        if(userData!=null && userData.isMobileVerified()){
                            startRazorPayPayment("");
                        }else{
                            AlertUtil.showAlert(PaymentOptionActivity.this, "Phone number is required to proceed with the selected payment option.");
                        }
                        break;
                }
                // Logged after every tap, including taps that only show the phone-number alert;
                // other purchase types log nothing.
                switch (purchaseType) {
                    case 1:
                        logInitiatedCheckoutEvent(
                                "ValmeRix Infinity",
                                "",
                                "Monthly",
                                1,
                                false,
                                "INR",
                                finalAmount);
                        break;
                    case 2:
                        logInitiatedCheckoutEvent(
                                "ValmeRix Infinity",
                                "",
                                "Annual",
                                1,
                                false,
                                "INR",
                                finalAmount);
                        break;
                    case 4:
                        logInitiatedCheckoutEvent(
                                "ValmeRix Infinity",
                                "",
                                "Biennial",
                                1,
                                false,
                                "INR",
                                finalAmount);
                        break;
                }
            }
        });

        // Secondary list under Wallets & More, handled by position. Google Pay and PhonePe follow
        // the same rules as in the primary list. NetBanking checks the gateway before the phone
        // number, as cards do, and otherwise uses PayU option 1.
        paymentOptionsList2 = findViewById(R.id.lvPaymentOptions2);
        ArrayList<String> paymentOptions2 = new ArrayList<>(Arrays.asList(moreOptionLabels));
        secondaryAdapter = new PaymentMethodAdapter(this, paymentOptions2);
        paymentOptionsList2.setAdapter(secondaryAdapter);
        ViewUtils.setListViewHeight(paymentOptionsList2);
        paymentOptionsList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserData userData=userSession.getUserData();
                secondaryAdapter.setSelectedPosition(position);
                secondaryAdapter.notifyDataSetChanged();
                selectedSecondaryIndex = position;
                switch (position) {
                    case 0:
                        firebaseAnalytics.logEvent("PayScr_Others_Gpay", null);
                        if(userData!=null && userData.isMobileVerified()){
                            if(defaultPaymentGateway!=null && defaultPaymentGateway.getgPay()==8){
                                startRazorPayPayment("upi");
                            }else {
                                startPayUBizPayment(3);
                            }
                        }else {
                            AlertUtil.showAlert(PaymentOptionActivity.this, "Please enter phone number associated with Google Pay to proceed to next step");
                        }
                        break;
                    case 1:
                        firebaseAnalytics.logEvent("PayScr_Others_PhonePe", null);
                        if(userData!=null && userData.isMobileVerified()){
                            if(defaultPaymentGateway!=null && defaultPaymentGateway.getPhonePay()==8){
                                startRazorPayPayment("upi");
                            }else {
                                startPayUBizPayment(4);
                            }
                        }else {
                            AlertUtil.showAlert(PaymentOptionActivity.this, "Please enter phone number associated with PhonePe to proceed to next step");
                        }
                        break;
                    case 2:
                        firebaseAnalytics.logEvent("PayScr_NetBanking", null);
                        if(defaultPaymentGateway!=null && defaultPaymentGateway.getNetBanking() == 8){
                            if(userData!=null && userData.isMobileVerified()){
                                startRazorPayPayment("netbanking");
                            }else {
                                AlertUtil.showAlert(PaymentOptionActivity.this, "Phone number is required to proceed with the selected payment option.");
                            }
                        }else {
                            startPayUBizPayment(1);
                        }
                        break;
                    // Tapping More toggles moreExpanded. Expanding shows the wallets list, shows
                    // the PayPal row for domestic users only and starts the PayU wallets order
                    // with option 5; if the wallets list is already visible, it only flips the
                    // flag. Collapsing hides the wallets list and the PayPal row.
                    case 3:
                        firebaseAnalytics.logEvent("PayScr_Others_more", null);
                        if (!moreExpanded) {
                            moreExpanded = true;
                            if (walletsList.getVisibility() != View.VISIBLE) {
                                walletsList.setVisibility(View.VISIBLE);
                                if(!isInternational){
                                    binding.llPayPalOption.setVisibility(View.VISIBLE);
                                }
                                startPayUBizPayment(5);
                            }
                        } else {
                            moreExpanded = false;
                            if (walletsList.getVisibility() == View.VISIBLE) {
                                walletsList.setVisibility(View.GONE);
                                binding.llPayPalOption.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }
        });
        // International users first see an overlay with a PayPal card and a card for Indian
        // methods. The PayPal card's top margin is 20% of the screen height less
        // ViewUtils.dpToPx(48); if that is 96 px on a 2000 px screen, 1904 * 0.2 = 380.8 truncates
        // to 380. The Indian card only hides the overlay, revealing the normal lists.
        if (isInternational) {
            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int height = point.y;
            int remainingHeight = height - ViewUtils.dpToPx(this, 48);
            int topPadding = (int) (remainingHeight * 0.2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin8 = ViewUtils.dpToPx(this, 8);
            layoutParams.setMargins(margin8, topPadding, margin8, margin8);
            cvPayPal.setLayoutParams(layoutParams);
            llInternational.setVisibility(View.VISIBLE);
            cvPayPal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    showCurrencyPicker(finalAmount);
                }
            });

            cvIndian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    llInternational.setVisibility(View.GONE);
                }
            });
        }
       // The PayPal row inside the expanded More section opens the same currency dialog for
       // finalAmount as the PayPal list row and the overlay card.
       binding.llPayPalOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                binding.tvPayPalOption.setSelected(true);
                firebaseAnalytics.logEvent("PayScr_Others_paypal", null);
                showCurrencyPicker(finalAmount);
            }
        });
    }

    /**
     * Back steps out one level at a time. An open wallets list is collapsed, the secondary list
     * returns to the primary list, and only from the primary list does the activity finish, with
     * result code 500.
     */
    @Override
    public void onBackPressed() {
        if (walletsList.getVisibility() == View.VISIBLE) {
            // Collapsing reuses the More row's click handler at position 3, which clears
            // moreExpanded and hides the wallets list and the PayPal row. The view passed is a
            // fresh one from the adapter, since the handler uses only the position.
            paymentOptionsList2.performItemClick
                    (secondaryAdapter.getView(3, null, null),
                            3,
                            secondaryAdapter.getItemId(3));
            selectedWalletIndex = -1;
            paymentDetailsAdapter.setSelectedPosition(selectedWalletIndex);
            paymentDetailsAdapter.notifyDataSetChanged();
        } else if (paymentOptionsList2.getVisibility() == View.VISIBLE) {
            paymentOptionsList.setVisibility(View.VISIBLE);
            paymentOptionsList2.setVisibility(View.GONE);
            selectedSecondaryIndex = -1;
            secondaryAdapter.setSelectedPosition(selectedSecondaryIndex);
            secondaryAdapter.notifyDataSetChanged();
        } else {
            setResult(500);
            finish();
        }
    }

    /**
     * GetPaymentRelatedDetailsTask calls this for the wallets, Google Pay and PhonePe routes. It
     * closes the loader, stores the response for onValueAddedServiceApiResponse and fills the
     * wallets list once. It then requests PayU's value-added services with their own hash and
     * "default" for all three vars, and that task calls onValueAddedServiceApiResponse. A
     * post-data error only shows a toast, which ends the chain.
     */
    @Override
    public void onPaymentRelatedDetailsResponse(PayuResponse payuResponse) {
        ProgressLoader.dismiss();
        this.payuResponse = payuResponse;
        // Only a response arriving while the list is empty fills it. Entries named "PhonePe
        // Intent" or "PhonePe/BHIM UPI", compared ignoring case, are removed before the rest are
        // appended.
        if (paymentDetailsList.size() == 0 && payuResponse.getCashCard() != null) {
            ArrayList<PaymentDetails> paymentDetailsList = payuResponse.getCashCard();
            Iterator<PaymentDetails> paymentDetailsIterator = paymentDetailsList.iterator();
            while (paymentDetailsIterator.hasNext()) {
                final PaymentDetails paymentDetails = paymentDetailsIterator.next();
                if (paymentDetails.getBankName().equalsIgnoreCase("PhonePe Intent")) {
                    paymentDetailsIterator.remove();
                } else if (paymentDetails.getBankName().equalsIgnoreCase("PhonePe/BHIM UPI")) {
                    paymentDetailsIterator.remove();
                }
            }
            this.paymentDetailsList.addAll(paymentDetailsList);
            paymentDetailsAdapter.notifyDataSetChanged();
            ViewUtils.setListViewHeight(walletsList);
        }
        MerchantWebService merchantWebService = new MerchantWebService();
        merchantWebService.setKey(paymentParams.getKey());
        merchantWebService.setCommand("vas_for_mobile_sdk");
        merchantWebService.setHash(payuHashes.getVasForMobileSdkHash());
        merchantWebService.setVar1("default");
        merchantWebService.setVar2("default");
        merchantWebService.setVar3("default");
        com.payu.india.PostParams.MerchantWebServicePostParams postParam = new com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService);
        PostData postData = postParam.getMerchantWebServicePostParams();
        if (postData != null && postData.getCode() == 0) {
            // The value-added-services post data replaces the payment-details data in the shared
            // payuConfig; startTezPayment and startPhonePeIntent overwrite it again with the
            // payment post data.
            payuConfig.setData(postData.getResult());
            new com.payu.india.Tasks.ValueAddedServiceTask(this).execute(payuConfig);
        } else if (postData != null) {
            Toast.makeText(this, postData.getResult(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles results under request 101, the code used to launch the PayU screens and the Paytm
     * transaction. A cancel records the failed payment and keeps the screen open for another try.
     * Any other code is passed on to the caller with "txnId" added, using a new intent when none
     * came back. Request 102 forwards its code, and request 100 goes to Truecaller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Transaction Cancelled", Toast.LENGTH_LONG).show();
                recordFailedPayment();
            } else {
                if (data == null) {
                    data = new Intent();
                }
                data.putExtra("txnId", transactionId);
                setResult(resultCode, data);
                finish();
            }
        } else if (requestCode == 102) {
            setResult(resultCode);
            finish();
        } else if (requestCode == 100) {
            TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
        }
    }

    /**
     * WebView.resumeTimers resumes the JavaScript and layout timers of every WebView in the
     * process, not only this one. The held WebView's onResume is then called by reflection, and a
     * failure there is only printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            try {
                Class.forName("android.webkit.WebView")
                        .getMethod("onResume")
                        .invoke(webView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the last dialog and the progress loader so that neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        ProgressLoader.dismiss();
    }
}
