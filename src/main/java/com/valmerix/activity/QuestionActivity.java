package com.valmerix.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valmerix.R;

/**
 * One forum question, "forum_id", opened from links and from a test question sent to discussion.
 * Links may add the answer's "uid"; QuizPagerAdapter adds "OpenAnswerDialog" and "ShareQuestionDialog".
 */
public class QuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        TextView tvDetails = findViewById(R.id.tvDetails);
        tvDetails.setText(getString(R.string.screens_question, getIntent().getStringExtra("forum_id")));
    }
}
