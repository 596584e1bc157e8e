package com.valmerix.activity;

/**
 * The study history search that StudyActivity's search button opens; it takes no extras.
 */
public class SearchStudyAcivity extends BaseActivity {
}
