// Stand-in for the Facebook SDK's FacebookSdk (com.facebook.android:facebook-core), which Maven
// Central does not serve here. Plain: initializing only marks it initialized; nothing is sent.
package com.facebook;

public final class FacebookSdk {
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean flag) {
    }

    public static synchronized void fullyInitialize() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
