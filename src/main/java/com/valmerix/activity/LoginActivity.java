package com.valmerix.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.R;
import com.valmerix.util.AppUtils;

/**
 * Email and password sign-in, opened from the sign-in sheet. AppUtils.signIn does the rest:
 * it shows the server's refusal, or stores the session and routes on.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        EditText email = findViewById(R.id.etEmail);
        EditText password = findViewById(R.id.etPassword);
        Button login = findViewById(R.id.btnLogin);
        login.setOnClickListener(view -> AppUtils.signIn(this, email.getText().toString().trim(), password.getText().toString()));
    }
}
