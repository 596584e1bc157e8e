package com.valmerix.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valmerix.R;

/**
 * The subscription offer. Callers send the category ("catId", "catName"), "courseId", "bundleId"
 * (int), the "source" of the open and the "ad_text" that led here, and from links "inviteCode",
 * "url", "medium", "campaign", "referrer" and "contactUs". It shows the category and the ad text;
 * nothing here marks anything as paid.
 */
public class SubscriptionPaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_payment);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        TextView tvCategory = findViewById(R.id.tvCategory);
        TextView tvAdText = findViewById(R.id.tvAdText);
        tvCategory.setText(extras.getString("catName", ""));
        tvAdText.setText(extras.getString("ad_text", ""));
    }
}
