package com.valmerix.activity;

/**
 * The phone number screen opened when phone verification asks for manual input; it takes no extras.
 */
public class PhoneInputActivity extends BaseActivity {
}
