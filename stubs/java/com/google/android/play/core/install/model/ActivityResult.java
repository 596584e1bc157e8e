// Stand-in for Play Core's ActivityResult constants (com.google.android.play:core), which Maven
// Central does not serve.
package com.google.android.play.core.install.model;

public final class ActivityResult {
    public static final int RESULT_IN_APP_UPDATE_FAILED = 1;

    private ActivityResult() {
    }
}
