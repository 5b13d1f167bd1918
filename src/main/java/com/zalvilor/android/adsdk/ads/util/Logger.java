package com.zalvilor.android.adsdk.ads.util;

import android.util.Log;

/**
 * The SDK's log. Plain levels print only while the tag is loggable at DEBUG
 * (setprop log.tag.HkAdSdk DEBUG); the force levels always print. A message is a format string
 * only when arguments follow it.
 */
public class Logger {

    private static final String TAG = "HkAdSdk";

    private static boolean enabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    private static String format(String message, Object... args) {
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    public static void debug(String message, Object... args) {
        if (enabled()) Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        if (enabled()) Log.i(TAG, format(message, args));
    }

    public static void warn(String message, Object... args) {
        if (enabled()) Log.w(TAG, format(message, args));
    }

    public static void error(Throwable throwable) {
        if (enabled()) Log.e(TAG, "", throwable);
    }

    public static void errorWithMessage(Throwable throwable, String message) {
        if (enabled()) Log.e(TAG, message, throwable);
    }

    public static void forceInfo(String message) {
        Log.i(TAG, message);
    }

    public static void forceWarn(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void forceErrorWithThrowable(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
