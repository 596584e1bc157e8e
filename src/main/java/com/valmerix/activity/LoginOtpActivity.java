package com.valmerix.activity;

/**
 * The sign-in-by-OTP screen offered after a failed email sign-in; it takes no extras.
 */
public class LoginOtpActivity extends BaseActivity {
}
