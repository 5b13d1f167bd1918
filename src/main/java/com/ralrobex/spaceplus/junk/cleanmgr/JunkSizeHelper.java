package com.ralrobex.spaceplus.junk.cleanmgr;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The junk figures kept for the app's other pages: the size the last scan found to clean, when
 * it ended, and the size cleaned in all.
 */
public class JunkSizeHelper {
    private static final String PREFS = "junk_size";
    private static final String KEY_CLEANABLE = "cleanable_size";
    private static final String KEY_CLEANED = "cleaned_size";
    private static final String KEY_SCAN_TIME = "last_scan_time";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getCleanableSize(Context context) {
        return prefs(context).getLong(KEY_CLEANABLE, 0);
    }

    public static long getCleanedSize(Context context) {
        return prefs(context).getLong(KEY_CLEANED, 0);
    }

    static long getLastScanTime(Context context) {
        return context == null ? 0 : prefs(context).getLong(KEY_SCAN_TIME, 0);
    }

    /** Keeps the size a scan found to clean, and its end time. */
    static void saveScanResult(Context context, long cleanableSize) {
        prefs(context).edit()
                .putLong(KEY_CLEANABLE, cleanableSize)
                .putLong(KEY_SCAN_TIME, System.currentTimeMillis())
                .apply();
    }

    /** Adds a clean's freed size to the total, and takes it off the cleanable size. */
    static void addCleanedSize(Context context, long size) {
        SharedPreferences p = prefs(context);
        p.edit()
                .putLong(KEY_CLEANED, p.getLong(KEY_CLEANED, 0) + size)
                .putLong(KEY_CLEANABLE, Math.max(0, p.getLong(KEY_CLEANABLE, 0) - size))
                .apply();
    }
}
