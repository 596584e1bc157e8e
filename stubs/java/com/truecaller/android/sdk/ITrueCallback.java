// Stand-in for the Truecaller SDK's ITrueCallback (com.truecaller.android.sdk), which Maven Central
// does not serve.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
