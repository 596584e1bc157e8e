/*
 * Handles the status-request response by ignoring success and retrying failures. While the
 * activity's shared retryCount is below 2, a RetryRunnable raises the count and resends; at
 * exactly 2 an error dialog offers a manual retry through RetryCallback.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

class RetryingResponseResolver extends ResponseResolver<StatusMessage> {

    final long startedAt;
    final int index;
    final TestActivity activity;

    RetryingResponseResolver(TestActivity testActivity, Activity activity, String apiName, String params, long startedAt, int index) {
        super(activity, apiName, params);
        this.activity = testActivity;
        this.startedAt = startedAt;
        this.index = index;
    }

    @Override
    public void failure(APIError error) {
        if (this.activity.retryCount < 2) {
            this.activity.runOnUiThread(new RetryRunnable(this));
        } else if (this.activity.retryCount == 2) {
            // Resetting to 1 means a manual retry that fails again gets one automatic retry (the
            // runnable raises the count to 2) before this dialog returns.
            this.activity.retryCount = 1;
            CommonDialog.getInstance(this.activity).showDialog("Error", error.getMessage(), this.activity.getString(R.string.retry), false, new RetryCallback(this));
        }
    }

    @Override
    public void success(StatusMessage statusMessage) {
    }
}
