/*
 * Counts one more attempt, then resends the status request with the saved start time and index on
 * the UI thread.
 */
package com.valmerix.activity;

class RetryRunnable implements Runnable {
    final RetryingResponseResolver resolver;

    RetryRunnable(RetryingResponseResolver retryingResponseResolver) {
        resolver = retryingResponseResolver;
    }

    @Override
    public void run() {
        resolver.activity.retryCount++;
        resolver.activity.sendStatusRequest(resolver.startedAt, resolver.index);
    }
}
