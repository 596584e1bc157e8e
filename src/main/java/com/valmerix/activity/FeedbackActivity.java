package com.valmerix.activity;

/**
 * The feedback screen that a "feedback" deep link opens; it takes no extras.
 */
public class FeedbackActivity extends BaseActivity {
}
