package com.valmerix.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valmerix.R;

/**
 * The level of "userId", opened from NewProfileActivity with "isSubscribed", "isFromOtherProfile"
 * and "LearningMinutes" (long).
 */
public class LevelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        TextView tvDetails = findViewById(R.id.tvDetails);
        tvDetails.setText(getString(R.string.screens_learning_minutes, getIntent().getLongExtra("LearningMinutes", 0)));
    }
}
