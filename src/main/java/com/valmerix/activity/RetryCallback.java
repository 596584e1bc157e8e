/*
 * Dialog button handler that resends the status request with the resolver's saved start time and
 * index, leaving retryCount as the resolver set it.
 */
package com.valmerix.activity;

import com.valmerix.commondialog.CommonDialog;

class RetryCallback implements CommonDialog.CommonDialogCallback {
    final RetryingResponseResolver resolver;

    RetryCallback(RetryingResponseResolver retryingResponseResolver) {
        this.resolver = retryingResponseResolver;
    }

    @Override
    public void onButtonClick() {
        this.resolver.activity.sendStatusRequest(this.resolver.startedAt, this.resolver.index);
    }
}
