package com.zalvilor.android.adsdk.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings: the app id, the ad config ("space") and the ad server addresses that
 * HkMobileAds stores from its config answer.
 */
public class SharedPrefs {

    private static final String FILE = "hk_ad_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * Reads a string that may be large (the ad config).
     */
    public static String getString3(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
