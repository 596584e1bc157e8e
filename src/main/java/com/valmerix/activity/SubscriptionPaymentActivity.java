/*
 * Requests the plans for the category, course and bundle in the extras, then shows them as radio
 * buttons with the first one checked. Whenever the checked plan changes, the Continue label shows
 * that plan's final amount. showPlan keeps the server's answer in plan. openPaymentOptions needs
 * both that answer and the Plan tagged on the checked button, so Continue does nothing until the
 * answer arrives. onActivityResult turns the payment screen's result code into a dialog or a
 * toast.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.PackageCoursesAdapter;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.PackageDetails;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The subscription offer. Callers send the category ("catId", "catName"), "courseId", "bundleId"
 * (int), the "source" of the open and the "ad_text" that led here, and from links "inviteCode",
 * "url", "medium", "campaign", "referrer" and "contactUs". It shows the plan the API offers for
 * that bundle (Infinity for bundle 0): its plans with their amounts, the coupon the user redeemed
 * and a package's courses; Continue opens PaymentOptionActivity for the chosen plan, whose result
 * is shown here. Nothing here marks anything as paid.
 */
public class SubscriptionPaymentActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches; any other code is ignored after the superclass
     * call.
     */
    static final int PAYMENT_REQUEST = 7;
    /** PaymentOptionActivity's result when the server did not confirm the payment. */
    static final int RESULT_FAILED = 3;

    /**
     * Formats with at most two decimals and drops trailing zeros: 499.0 shows as "499", 10.5 as
     * "10.5" and 199.99 as "199.99".
     */
    private final DecimalFormat amountFormat = new DecimalFormat("#.##");
    private Bundle extras;
    private SubscriptionPaymentData plan;
    private RadioGroup rgPlans;
    private Button btnProceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_payment);
        // An intent with no extras falls back to an empty Bundle, so every lookup below returns
        // its default instead of failing on null.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        TextView tvCategory = findViewById(R.id.tvCategory);
        TextView tvAdText = findViewById(R.id.tvAdText);
        tvCategory.setText(extras.getString("catName", ""));
        tvAdText.setText(extras.getString("ad_text", ""));
        rgPlans = findViewById(R.id.rgPlans);
        btnProceed = findViewById(R.id.btnProceed);
        // Set before loadPlan so that the first-button check in showPlan also fires this listener
        // and sets the label as soon as the plans appear.
        rgPlans.setOnCheckedChangeListener((group, checkedId) -> {
            SubscriptionPaymentData.Plan chosen = chosenPlan();
            // chosen is null when no button is checked, and the label is then left as it was.
            if (chosen != null) {
                btnProceed.setText(getString(R.string.pay_amount, amountFormat.format(chosen.getFinalAmount())));
            }
        });
        btnProceed.setOnClickListener(v -> openPaymentOptions());
        loadPlan();
    }

    private void loadPlan() {
        // Missing extras are sent as "0" for category and course and as 0 for the bundle; bundle 0
        // means Infinity.
        CommonParams params = new CommonParams.Builder()
                .add("token", new UserSession(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("CatId", extras.getString("catId", "0"))
                .add("CourseId", extras.getString("courseId", "0"))
                .add("bundleid", extras.getInt("bundleId", 0))
                .build();
        RestClient.getNewApiInterface().getSubscriptionPaymentData(params.getMap()).enqueue(
                new ResponseResolver<SubscriptionPaymentData>(this, true, true,
                        "GetSubscriptionPaymentData", params.toString()) {
                    @Override
                    public void success(SubscriptionPaymentData data) {
                        showPlan(data);
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    private void showPlan(SubscriptionPaymentData data) {
        // Stored before the buttons are built, because openPaymentOptions checks plan before it
        // looks for a checked button.
        plan = data;
        ((TextView) findViewById(R.id.tvBundleTitle)).setText(data.getBundleTitle());
        // Clears earlier buttons so that a second answer replaces the plans instead of adding to
        // them.
        rgPlans.removeAllViews();
        if (data.getPlans() != null) {
            for (SubscriptionPaymentData.Plan item : data.getPlans()) {
                RadioButton button = new RadioButton(this);
                // Each button needs its own id: RadioGroup tracks the checked button by id, and
                // chosenPlan finds the button by that id and reads the Plan from its tag.
                button.setId(View.generateViewId());
                button.setTag(item);
                button.setText(getString(R.string.plan_line, item.getTitle(),
                        amountFormat.format(item.getFinalAmount()), item.getValidTill()));
                rgPlans.addView(button);
            }
        }
        // Preselects the first plan. With no plans nothing is checked, and both the label listener
        // and Continue do nothing.
        if (rgPlans.getChildCount() > 0) {
            rgPlans.check(rgPlans.getChildAt(0).getId());
        }
        TextView tvCoupon = findViewById(R.id.tvCoupon);
        // Hidden when the answer has no coupon code, although its text is still filled in.
        tvCoupon.setVisibility(TextUtils.isEmpty(data.getCouponCode()) ? View.GONE : View.VISIBLE);
        tvCoupon.setText(getString(R.string.coupon_applied, data.getCouponCode(), data.getCouponDiscount()));
        PackageDetails details = data.getPackageDetails();
        // courses is null when there are no package details; the label is hidden for a null or
        // empty list, and the adapter receives the list as it is.
        ArrayList<PackageDetails.CoursesDetail> courses = details == null ? null : details.getCoursesDetail();
        findViewById(R.id.tvCoursesLabel).setVisibility(courses == null || courses.isEmpty() ? View.GONE : View.VISIBLE);
        RecyclerView rvCourses = findViewById(R.id.rvCourses);
        rvCourses.setLayoutManager(new LinearLayoutManager(this));
        rvCourses.setAdapter(new PackageCoursesAdapter(this, courses));
    }

    private SubscriptionPaymentData.Plan chosenPlan() {
        // When nothing is checked the id is -1 (View.NO_ID), findViewById returns null for it, and
        // so chosenPlan returns null.
        View checked = rgPlans.findViewById(rgPlans.getCheckedRadioButtonId());
        return checked == null ? null : (SubscriptionPaymentData.Plan) checked.getTag();
    }

    /** The chosen plan goes to the payment options with what PaymentOptionActivity reads. */
    private void openPaymentOptions() {
        // Both the answer and a checked plan are required; the intent below reads bundle fields
        // from plan and amounts from chosen.
        SubscriptionPaymentData.Plan chosen = plan == null ? null : chosenPlan();
        if (chosen == null) {
            return;
        }
        // The extras are forwarded with the same defaults used in loadPlan. Amounts, purchase type
        // and validity come from the chosen plan, and the title, image and gateway come from the
        // server's answer.
        Intent intent = new Intent(this, PaymentOptionActivity.class)
                .putExtra("purchaseType", chosen.getPurchaseType())
                .putExtra("courseId", extras.getString("courseId", "0"))
                .putExtra("catId", extras.getString("catId", "0"))
                .putExtra("catName", extras.getString("catName", ""))
                .putExtra("inviteCode", extras.getString("inviteCode", ""))
                .putExtra("actualAmount", chosen.getActualAmount())
                .putExtra("finalAmount", chosen.getFinalAmount())
                .putExtra("subscriptionValidDate", chosen.getValidTill())
                .putExtra("bundleId", extras.getInt("bundleId", 0))
                .putExtra("bundleTitle", plan.getBundleTitle())
                .putExtra("bundleImage", plan.getBundleImage())
                .putExtra("defaultPaymentGateway", plan.getDefaultPaymentGateway());
        startActivityForResult(intent, PAYMENT_REQUEST);
    }

    /**
     * PaymentOptionActivity ends with RESULT_OK when the payment was confirmed, 3 when it was not,
     * 500 when the user left it and RESULT_CANCELED when the gateway could not be used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PAYMENT_REQUEST) {
            return;
        }
        // A null result intent gives an empty transaction id in the messages below.
        String txnId = data == null ? "" : data.getStringExtra("txnId");
        // On a confirmed payment, pressing OK in the dialog finishes this screen; a failed payment
        // leaves the user here to try again.
        if (resultCode == RESULT_OK) {
            CommonDialog.getInstance(this).showDialog(null, getString(R.string.payment_successful, txnId),
                    getString(R.string.okay), false, this::finish);
        } else if (resultCode == RESULT_FAILED) {
            CommonDialog.getInstance(this).showDialog(getString(R.string.payment_failed_title),
                    getString(R.string.payment_failed_with_id, txnId), getString(R.string.okay), true, null);
        } else {
            // Covers 500, RESULT_CANCELED and any other code.
            Toast.makeText(this, R.string.payment_failed_title, Toast.LENGTH_LONG).show();
        }
    }
}
