package com.valmerix.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

/**
 * Checks of form fields before they are sent. A failed check puts its message on the field as its
 * error, moves the focus there and returns false.
 */
public class NetworkUtils {
    private final Context context;

    public NetworkUtils(Context context) {
        this.context = context;
    }

    public boolean validateRequired(EditText editText, String message) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            return fail(editText, message);
        }
        editText.setError(null);
        return true;
    }

    public boolean validateName(EditText editText) {
        return validateRequired(editText, "Please enter your name");
    }

    /**
     * A phone number is ten digits.
     */
    public boolean validatePhone(EditText editText) {
        String phone = editText.getText().toString().trim();
        if (!phone.matches("\\d{10}")) {
            return fail(editText, "Please enter a valid 10 digit phone number");
        }
        editText.setError(null);
        return true;
    }

    public boolean validateEmail(EditText editText) {
        String email = editText.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return fail(editText, "Please enter a valid email address");
        }
        editText.setError(null);
        return true;
    }

    private boolean fail(EditText editText, String message) {
        editText.setError(message);
        editText.requestFocus();
        return false;
    }
}
