package com.valmerix.activity;

/**
 * The change / add / remove class screen of HomeActivity's drawer; it takes no extras.
 */
public class ChangeAddRemoveClassActivity extends BaseActivity {
}
