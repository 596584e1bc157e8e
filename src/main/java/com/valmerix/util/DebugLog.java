package com.valmerix.util;

import android.util.Log;

/**
 * Log lines under a tag: log for information, debug for detail, error for failures.
 */
public class DebugLog {

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
