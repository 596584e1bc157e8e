// Stand-in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login), which Maven
// Central does not serve here. Plain: no one is logged in, so logging out does nothing.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
