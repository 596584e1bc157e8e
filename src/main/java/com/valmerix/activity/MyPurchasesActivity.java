package com.valmerix.activity;

/**
 * The purchases screen of HomeActivity; it takes no extras.
 */
public class MyPurchasesActivity extends BaseActivity {
}
