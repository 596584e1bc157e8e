package com.valmerix.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.valmerix.activity.PhoneInputActivity;

/**
 * Tells a user without a verified mobile number that the action needs one, and offers to verify
 * it.
 */
public class AlertUtil {

    /**
     * Shows message, or a general one when it is empty; Verify opens the phone number screen.
     */
    public static void showAlert(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Verify your mobile number")
                .setMessage(TextUtils.isEmpty(message) ? "Please verify your mobile number to continue." : message)
                .setPositiveButton("Verify", (dialog, which) -> activity.startActivity(new Intent(activity, PhoneInputActivity.class)))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
