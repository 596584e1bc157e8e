package com.valmerix.activity;

import android.os.Bundle;

import com.valmerix.fragment.UnattemptedTestsFragment;

/**
 * The unattempted tests screen, opened from HomeActivity and AnalysisFragment; it takes no extras
 * and hosts UnattemptedTestsFragment.
 */
public class UnAttemptedTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, UnattemptedTestsFragment.newInstance())
                    .commit();
        }
    }
}
