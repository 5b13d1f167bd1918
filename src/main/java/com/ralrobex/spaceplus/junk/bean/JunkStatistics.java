/*
 * Keeps two cumulative counters, total bytes and item count of cleaned junk, in a private
 * preferences file behind a lazily built singleton. add reads both current values and writes the
 * increased pair in one editor. The getters read straight from the preferences, so the totals
 * survive restarts.
 */
package com.ralrobex.spaceplus.junk.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The app's running totals of cleaned cache: bytes and items cleaned since install, kept in
 * the preferences.
 */
public class JunkStatistics {
    private static final String PREFS = "junk_statistics";
    private static final String KEY_BYTES = "junk_bytes";
    private static final String KEY_COUNT = "junk_count";

    private static volatile JunkStatistics instance;

    private final SharedPreferences prefs;

    public static JunkStatistics getInstance() {
        // Double-checked locking over the volatile field builds the instance once, and it is built
        // from the application context.
        if (instance == null) {
            synchronized (JunkStatistics.class) {
                if (instance == null) {
                    instance = new JunkStatistics(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    private JunkStatistics(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Counts one cleaned item of size bytes. */
    public synchronized void add(long size) {
        // synchronized stops two concurrent adds from reading the same old totals. A negative size
        // counts as 0 bytes but still adds one item: add(-5) leaves the bytes unchanged and raises
        // the count by 1.
        prefs.edit()
                .putLong(KEY_BYTES, getJunkBytes() + Math.max(size, 0))
                .putLong(KEY_COUNT, getJunkCount() + 1)
                .apply();
    }

    public long getJunkBytes() {
        return prefs.getLong(KEY_BYTES, 0);
    }

    public long getJunkCount() {
        return prefs.getLong(KEY_COUNT, 0);
    }
}
