// Stand-in for Play Core's OnFailureListener (com.google.android.play:core), which Maven Central
// does not serve.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
