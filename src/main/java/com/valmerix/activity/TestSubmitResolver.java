/*
 * Handles the test-submission response for TestActivity. Failures use the activity's shared
 * retryCount: below 2 a DelayedRetryRunnable raises it and resubmits, and at exactly 2 the loader
 * is dismissed and a retry/cancel dialog appears. On success it records the elapsed time, closes
 * the activity, opens results when the quiz fields are present, broadcasts the attempted quiz id,
 * and calls finishSubmission last.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.customViews.ProgressLoader;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.google.gson.Gson;

class TestSubmitResolver extends ResponseResolver<StatusMessage> {

    final long startedAt;
    final int index;
    final TestActivity activity;

    TestSubmitResolver(TestActivity testActivity, Activity activity, String apiName, String params, long startedAt, int index) {
        super(activity, apiName, params);
        this.activity = testActivity;
        this.startedAt = startedAt;
        this.index = index;
    }

    @Override
    public void failure(APIError error) {
        if (this.activity.retryCount < 2) {
            this.activity.runOnUiThread(new DelayedRetryRunnable(this));
        } else if (this.activity.retryCount == 2) {
            // Reset to 1 so a resubmission from the dialog gets one automatic retry (the count
            // goes to 2) before the dialog shows again.
            this.activity.retryCount = 1;
            ProgressLoader.dismiss();
            CommonDialog2.getInstance(this.activity).showDialog("Error", error.getMessage(), this.activity.getString(R.string.retry), this.activity.getString(R.string.cancel), false, new RetryDialogListener(this));
        }
    }

    @Override
    public void success(StatusMessage statusMessage) {
        // Seconds since the activity's startTime; long division truncates, so 2,999 ms gives 2.
        this.activity.timeTakenSeconds = (System.currentTimeMillis() - this.activity.startTime) / 1000;
        ProgressLoader.dismiss();
        // finish() only marks the activity to close, so the results activity can still be started
        // from it below.
        this.activity.finish();
        // All four values must be non-empty to open results; subCourseId may be empty.
        if (TextUtils.isEmpty(this.activity.courseId) || TextUtils.isEmpty(this.activity.quizId) || TextUtils.isEmpty(this.activity.quizGuid) || TextUtils.isEmpty(this.activity.quizName)) {
            Toast.makeText(this.activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("courseId", this.activity.courseId);
            bundle.putString("subCourseId", this.activity.subCourseId);
            bundle.putString("quizId", this.activity.quizId);
            bundle.putString("quizGuid", this.activity.quizGuid);
            bundle.putString("quizName", this.activity.quizName);
            bundle.putBoolean("showPopup", true);
            bundle.putBoolean("isIncorrect", this.activity.isIncorrect);
            // Only when position is not -1 are the docs/videos list, serialized to JSON with Gson,
            // and the position passed on.
            if (this.activity.position != -1) {
                bundle.putString("docsVideosList", new Gson().toJson(this.activity.docsVideosList));
                bundle.putInt("position", this.activity.position);
            }
            Intent intent = new Intent(this.activity, TestResultActivity.class);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
        // Sent whether or not results opened, so local listeners learn the attempted quiz id even
        // on the toast path.
        Intent attemptedBroadcast = new Intent("test_attempted");
        attemptedBroadcast.putExtra("AttemptedTestID", this.activity.quizId);
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(attemptedBroadcast);
        this.activity.finishSubmission();
    }
}
