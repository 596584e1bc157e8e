package com.valmerix.fragment;

import com.valmerix.commondialog.CommonDialog2;

/**
 * The positive button repeats the unattempted-tests request for the failed course; the negative
 * button does nothing.
 */
class RetryDialogListener implements CommonDialog2.DialogListener {
    final CourseTestsResolver resolver;

    RetryDialogListener(CourseTestsResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onPositiveClick() {
        resolver.fragment.fetchUnAttemptedTests(resolver.courseId);
    }

    @Override
    public void onNegativeClick() {

    }
}
