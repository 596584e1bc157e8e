// Stand-in for One Tap's BeginSignInResult (play-services-auth 18.1.0 and later), which Maven
// Central does not serve. The stand-in SignInClient never produces one.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public final class BeginSignInResult {
    private final PendingIntent pendingIntent;

    public BeginSignInResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
