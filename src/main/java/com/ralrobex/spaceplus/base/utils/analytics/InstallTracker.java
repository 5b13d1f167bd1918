package com.ralrobex.spaceplus.base.utils.analytics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Keeps the install referrer that the store sends with the install broadcast (extra "referrer"),
 * for the analytics services that ask for it later.
 */
public class InstallTracker {

    static final String PREFS = "install_tracker";
    static final String KEY_REFERRER = "referrer";

    public InstallTracker(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (!TextUtils.isEmpty(referrer)) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY_REFERRER, referrer).apply();
        }
    }

    /**
     * The referrer received at install; "" when none came.
     */
    public static String getReferrer(Context context) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REFERRER, "");
    }
}
