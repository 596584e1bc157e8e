package com.valmerix.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valmerix.R;

/**
 * The instructions before the test "quizGuid" of course "courseId", opened by test links.
 */
public class TestInstructionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_instructions);
        TextView tvDetails = findViewById(R.id.tvDetails);
        tvDetails.setText(getString(R.string.screens_test, getIntent().getStringExtra("quizGuid"),
                getIntent().getStringExtra("courseId")));
    }
}
