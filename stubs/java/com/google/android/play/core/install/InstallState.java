// Stand-in for Play Core's InstallState (com.google.android.play:core), which Maven Central does not
// serve.
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
