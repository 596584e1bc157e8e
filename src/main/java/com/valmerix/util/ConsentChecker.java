package com.valmerix.util;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

/**
 * Asks once for the user's consent to the terms and privacy policy before a sign-in. The answer
 * is kept in the default preferences.
 */
public class ConsentChecker {
    private static final String KEY_CONSENT = "terms_consent_given";

    private final Activity activity;

    private ConsentChecker(Activity activity) {
        this.activity = activity;
    }

    public static ConsentChecker getInstance(Activity activity) {
        return new ConsentChecker(activity);
    }

    /**
     * True once the user has agreed. Until then it asks, and returns false: the user taps again
     * after agreeing.
     */
    public boolean canProceed() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (preferences.getBoolean(KEY_CONSENT, false)) {
            return true;
        }
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage("By continuing you agree to our Terms of Use and Privacy Policy.")
                    .setPositiveButton("Agree", (dialog, which) -> preferences.edit().putBoolean(KEY_CONSENT, true).apply())
                    .setNegativeButton("Cancel", null)
                    .show();
        }
        return false;
    }
}
