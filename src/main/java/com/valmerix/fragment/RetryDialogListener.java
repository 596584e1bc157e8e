package com.valmerix.fragment;

import com.valmerix.commondialog.CommonDialog2;

/**
 * The positive button repeats the failed request: the unattempted-tests request for the failed
 * course, or the same category request for a failed course load; the negative button does nothing.
 */
class RetryDialogListener implements CommonDialog2.DialogListener {
    final CourseTestsResolver resolver;
    final CategoryCoursesResolver categoryResolver;

    RetryDialogListener(CourseTestsResolver resolver) {
        this.resolver = resolver;
        this.categoryResolver = null;
    }

    RetryDialogListener(CategoryCoursesResolver resolver) {
        this.resolver = null;
        this.categoryResolver = resolver;
    }

    @Override
    public void onPositiveClick() {
        if (resolver != null) {
            resolver.fragment.fetchUnAttemptedTests(resolver.courseId);
        } else {
            categoryResolver.fragment.loadCourses(categoryResolver.categoryIds);
        }
    }

    @Override
    public void onNegativeClick() {
        // do nothing
    }
}
