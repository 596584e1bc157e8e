package com.valmerix.activity;

/**
 * The offline content screen that HomeActivity and StudyActivity offer when there is no connection; it takes no extras.
 */
public class OfflineContentActivity extends BaseActivity {
}
