/*
 * Reads and writes booleans and strings in the preference file named after the package plus
 * "_preferences". The file is opened through the context on every call.
 */
package com.ralsadex.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Single values in the app's default preference file.
 */
public class PrefsUtils {

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean loadPrefBoolean(Context ctx, String key, boolean defValue) {
        return prefs(ctx).getBoolean(key, defValue);
    }

    public static void savePrefBoolean(Context ctx, String key, boolean value) {
        // apply writes to disk in the background, and a load right after still sees the new value
        // from memory.
        prefs(ctx).edit().putBoolean(key, value).apply();
    }

    public static String loadPrefString(Context ctx, String key, String defValue) {
        // defValue is returned when the key has never been saved.
        return prefs(ctx).getString(key, defValue);
    }

    public static void savePrefString(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }
}
