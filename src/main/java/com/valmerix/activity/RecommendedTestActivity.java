package com.valmerix.activity;

/**
 * The recommended tests screen that HomeActivity opens; it takes no extras.
 */
public class RecommendedTestActivity extends BaseActivity {
}
