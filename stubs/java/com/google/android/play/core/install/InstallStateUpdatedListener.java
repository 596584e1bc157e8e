// Stand-in for Play Core's InstallStateUpdatedListener (com.google.android.play:core), which Maven
// Central does not serve.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
