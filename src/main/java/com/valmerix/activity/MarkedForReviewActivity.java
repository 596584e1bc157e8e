package com.valmerix.activity;

/**
 * The questions the user marked for review, opened from AnalysisFragment; it takes no extras.
 */
public class MarkedForReviewActivity extends BaseActivity {
}
