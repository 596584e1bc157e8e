package com.valmerix.activity;

/**
 * The unattempted tests screen, opened from HomeActivity and AnalysisFragment; it takes no extras.
 */
public class UnAttemptedTestActivity extends BaseActivity {
}
