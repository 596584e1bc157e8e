package com.valmerix.activity;

/**
 * The Discuss screen that HomeActivity opens from its drawer; it takes no extras.
 */
public class DiscussActivity extends BaseActivity {
}
