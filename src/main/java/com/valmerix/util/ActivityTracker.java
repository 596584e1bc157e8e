package com.valmerix.util;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Times the home screen's session: start marks its beginning, stop logs how long it lasted.
 */
public class ActivityTracker {
    private static final String TAG = "ActivityTracker";

    private static String screen;
    private static long startedAt;

    /**
     * Starts timing the activity's session; link is the main app's link, logged with it.
     */
    public static void start(Activity activity, String link) {
        screen = activity.getClass().getSimpleName();
        startedAt = SystemClock.elapsedRealtime();
        DebugLog.debug(TAG, "start " + screen + " " + link);
    }

    /**
     * Ends the session started last. Without a started session it does nothing.
     */
    public static void stop() {
        if (screen == null) {
            return;
        }
        DebugLog.debug(TAG, "stop " + screen + " after " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
        screen = null;
    }
}
