package com.valmerix.fragment;

import com.valmerix.commondialog.CommonDialog2;

/**
 * Dialog callbacks for a failed course load; retry repeats the same category request.
 */
class RetryDialogListener implements CommonDialog2.DialogListener {

    final CategoryCoursesResolver resolver;

    RetryDialogListener(CategoryCoursesResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onRetry() {
        resolver.fragment.loadCourses(resolver.categoryIds);
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
