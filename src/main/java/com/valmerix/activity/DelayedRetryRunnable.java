/*
 * Counts one more submission attempt, then resubmits the test on the UI thread with the saved
 * start time, index and a longer-wait message.
 */
package com.valmerix.activity;

class DelayedRetryRunnable implements Runnable {
    final TestSubmitResolver resolver;

    DelayedRetryRunnable(TestSubmitResolver testSubmitResolver) {
        this.resolver = testSubmitResolver;
    }

    @Override
    public void run() {
        this.resolver.activity.retryCount++;
        this.resolver.activity.submitTest(this.resolver.startedAt, this.resolver.index, "This is taking a bit longer, please wait...");
    }
}
