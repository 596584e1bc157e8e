// Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core), which Maven
// Central does not serve here. Plain: no one is logged in with Facebook, so there is no token.
package com.facebook;

public final class AccessToken {
    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
