package com.ralrobex.spaceplus.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether this is a debuggable build, read once from the application info at start (init).
 * isDebug, isDebugEnabled and isDebugMode are the same question.
 */
public class DebugUtils {

    private static boolean debug = false;

    public static void init(Context context) {
        if (context != null) {
            debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }
}
