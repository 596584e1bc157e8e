package com.valmerix.activity;

/**
 * The search screen of HomeActivity's drawer; it takes no extras.
 */
public class SearchActivity extends BaseActivity {
}
