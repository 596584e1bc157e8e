package com.valmerix.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base screen. Its subclasses call nothing on it beyond AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
