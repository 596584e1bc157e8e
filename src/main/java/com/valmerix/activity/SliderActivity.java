package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.adapter.SliderPagerAdapter;
import com.valmerix.customViews.ProgressLoader;
import com.valmerix.datamodels.DeviceLimit;
import com.valmerix.datamodels.Slider;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;

/**
 * The logged-out start screen: intro slides and a button that opens the sign-in sheet. Started by
 * SplashActivity and by HomeActivity's sign-out paths; a device-limit sign-out passes the
 * server's reply as JSON in "device_limit", which is shown under the slides.
 */
public class SliderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);

        ArrayList<Slider> slides = new ArrayList<>();
        slides.add(new Slider(R.drawable.slide_image_1, getString(R.string.slide_main_text_1), getString(R.string.slide_sub_text_1)));
        slides.add(new Slider(R.drawable.slide_image_2, getString(R.string.slide_main_text_2), getString(R.string.slide_sub_text_2)));
        slides.add(new Slider(R.drawable.slide_image_3, getString(R.string.slide_main_text_3), getString(R.string.slide_sub_text_3)));
        ViewPager viewPager = findViewById(R.id.vpSlider);
        viewPager.setAdapter(new SliderPagerAdapter(this, slides));

        String deviceLimitJson = getIntent().getStringExtra("device_limit");
        if (!TextUtils.isEmpty(deviceLimitJson)) {
            showDeviceLimit(new Gson().fromJson(deviceLimitJson, DeviceLimit.class));
        }

        Button getStarted = findViewById(R.id.btnGetStarted);
        getStarted.setOnClickListener(view -> AppUtils.showSignInSheet(this));
    }

    /**
     * Shows the server's message, or a plain one when it sent none, and how long sign-in stays
     * blocked when it said so.
     */
    private void showDeviceLimit(DeviceLimit deviceLimit) {
        String text = TextUtils.isEmpty(deviceLimit.getMessage())
                ? getString(R.string.device_limit_signed_out) : deviceLimit.getMessage();
        if (deviceLimit.getDisableForMinutes() > 0) {
            text = text + "\n" + getString(R.string.device_limit_wait, deviceLimit.getDisableForMinutes());
        }
        TextView deviceLimitText = findViewById(R.id.tvDeviceLimit);
        deviceLimitText.setText(text);
        deviceLimitText.setVisibility(View.VISIBLE);
    }

    /**
     * The sign-in sheet's Google button starts the account picker with request code 810 after
     * showing the loader; its answer comes back here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 810) {
            ProgressLoader.dismiss();
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                AppUtils.socialLogin(this, account.getEmail(), account.getGivenName(), account.getFamilyName(),
                        account.getId(), account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "", true);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }
}
