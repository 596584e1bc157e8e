package com.valmerix.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.R;

/**
 * The sign-up screen opened from the sign-in sheet. The first commit holds no sign-up code, so it
 * only opens.
 */
public class NewSignUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_sign_up);
    }
}
