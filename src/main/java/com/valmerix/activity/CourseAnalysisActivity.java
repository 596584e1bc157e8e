package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.valmerix.R;

/**
 * Course analysis, opened by a "reports" link with "days" (the d parameter, may be absent) and
 * "courseId" 0 (all courses).
 */
public class CourseAnalysisActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_analysis);
        String days = getIntent().getStringExtra("days");
        TextView tvDetails = findViewById(R.id.tvDetails);
        if (!TextUtils.isEmpty(days)) {
            tvDetails.setText(getString(R.string.screens_days, days));
        }
    }
}
