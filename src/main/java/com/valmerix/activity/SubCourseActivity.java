package com.valmerix.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valmerix.R;

/**
 * A chapter (sub-course) "courseId" of the course "baseCourseId"; links add "isSubTopic", the weak
 * topic list adds "isEnrolled".
 */
public class SubCourseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_course);
        TextView tvDetails = findViewById(R.id.tvDetails);
        tvDetails.setText(getString(R.string.screens_course, getIntent().getStringExtra("courseId")));
    }
}
