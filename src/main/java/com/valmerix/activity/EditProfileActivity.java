package com.valmerix.activity;

/**
 * The edit profile screen of HomeActivity's drawer; it takes no extras.
 */
public class EditProfileActivity extends BaseActivity {
}
