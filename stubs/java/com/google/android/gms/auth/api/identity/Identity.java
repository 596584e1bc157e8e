// Stand-in for the One Tap sign-in entry point Identity (play-services-auth 18.1.0 and later), which
// Maven Central does not serve. Plain: its client signs no one in.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient() {
        };
    }
}
