/*
 * Handles the retry-or-cancel dialog shown after repeated submission failures: the positive button
 * resubmits the test with the loading text, and the negative button does nothing.
 */
package com.valmerix.activity;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog2;

class RetryDialogListener implements CommonDialog2.DialogListener {
    final TestSubmitResolver resolver;

    RetryDialogListener(TestSubmitResolver testSubmitResolver) {
        this.resolver = testSubmitResolver;
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onPositiveClick() {
        this.resolver.activity.submitTest(this.resolver.startedAt, this.resolver.index, this.resolver.activity.getString(R.string.loading));
    }
}
