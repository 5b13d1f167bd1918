package com.ralrobex.spaceplus.junk.config.record;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts how often each popup was shown in the last week, so a popup is shown at most a given
 * number of times a week.
 */
public class LanguageLoader {
    private static final String PREFS = "junk_popup_record";
    private static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;

    private static LanguageLoader instance;

    private final SharedPreferences prefs;

    public static synchronized LanguageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new LanguageLoader(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private LanguageLoader(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Whether the popup named key may show: it showed fewer than maxPerWeek times in the week
     * since its count started. A true answer counts one more show.
     */
    public synchronized boolean canShow(int maxPerWeek, String key) {
        long now = System.currentTimeMillis();
        long start = prefs.getLong(key + "_start", 0);
        int count = prefs.getInt(key + "_count", 0);
        if (now - start >= WEEK_MS || now < start) {
            start = now;
            count = 0;
        }
        if (count >= maxPerWeek) {
            return false;
        }
        prefs.edit().putLong(key + "_start", start).putInt(key + "_count", count + 1).apply();
        return true;
    }
}
