/*
 * Wraps android.util.Log debug and error output. Each call is gated by the private logEnabled
 * flag, and calls without a tag use "AppLog".
 */
package com.dalberix.library.util;

import android.util.Log;

public class LogUtils {
    private static boolean logEnabled = true;

    public static final String TAG = "AppLog";

    public static void logDebug(String text) {
        if (LogUtils.logEnabled) {
            Log.d(TAG, text);
        }
    }

    public static void logDebugWithTag(String tag, String text) {
        if (LogUtils.logEnabled) {
            Log.d(tag, text);
        }
    }

    public static void logError(String text) {
        if (LogUtils.logEnabled) {
            Log.e(TAG, text);
        }
    }
}
