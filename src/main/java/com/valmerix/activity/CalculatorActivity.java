package com.valmerix.activity;

/**
 * The calculator screen that QuizPagerAdapter opens from a test question; it takes no extras.
 */
public class CalculatorActivity extends BaseActivity {
}
