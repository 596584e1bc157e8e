package com.valmerix.activity;

/**
 * The FAQ screen of HomeActivity's help dialog; it takes no extras.
 */
public class FAQActivity extends BaseActivity {
}
