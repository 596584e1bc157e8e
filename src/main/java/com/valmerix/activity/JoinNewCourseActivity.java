/*
 * Hosts the course list fragment and, when a first name is given, shows a greeting above it; the
 * fragment receives every extra of the intent as its arguments.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.R;
import com.valmerix.fragment.CategoryCoursesFragment;

/**
 * Courses to join, shown by CategoryCoursesFragment. Callers send "first_name" (after sign-in),
 * "show_all_courses", "default_selection" and "show_category_courses"; all extras are handed to
 * the fragment as its arguments.
 */
public class JoinNewCourseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_new_course);
        setTitle(R.string.title_join_new_course);

        String firstName = getIntent().getStringExtra("first_name");
        // A missing or empty name leaves the greeting view as the layout declares it.
        if (!TextUtils.isEmpty(firstName)) {
            TextView greeting = findViewById(R.id.tvGreeting);
            greeting.setText(getString(R.string.join_new_course_greeting, firstName));
            greeting.setVisibility(View.VISIBLE);
        }

        // After recreation the fragment manager restores the fragment with its state, so a new one
        // is only made on first creation.
        if (savedInstanceState == null) {
            // With no extras an empty Bundle is passed, so newInstance never gets null.
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flCoursesContainer, CategoryCoursesFragment.newInstance(args))
                    .commit();
        }
    }
}
