package com.valmerix.activity;

/**
 * The notifications screen of HomeActivity; it takes no extras.
 */
public class NotificationActivity extends BaseActivity {
}
