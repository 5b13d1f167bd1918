package com.ralrobex.spaceplus.setting.rate;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * When to ask for a rating (preferences "rate"): from the third start of the main screen on,
 * until the user has rated, at most once in three days, and not on a day when another tip was
 * shown. shouldShowRate marks a rate dialog that was closed by leaving the screen, to be shown
 * again on return.
 */
public class RateManager {

    static final String PREFS = "rate";
    static final String KEY_LAUNCH_COUNT = "launch_count";
    static final String KEY_RATED = "rated";
    static final String KEY_LAST_SHOWN = "last_shown";
    static final String KEY_TIP_TIME = "tip_time";

    static final int MIN_LAUNCHES = 3;
    static final long SHOW_GAP_MS = 3 * 24 * 60 * 60 * 1000L;
    static final long TIP_GAP_MS = 24 * 60 * 60 * 1000L;

    private static volatile boolean showRate;

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Counts a start of the main screen. */
    public static void initRateState() {
        SharedPreferences p = prefs();
        p.edit().putInt(KEY_LAUNCH_COUNT, p.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply();
    }

    public static boolean shouldShowRate() {
        return showRate;
    }

    public static void setShouldShowRate(boolean show) {
        showRate = show;
    }

    /** Another tip was shown now, so no rate dialog today. */
    public static void markTipShown() {
        prefs().edit().putLong(KEY_TIP_TIME, System.currentTimeMillis()).apply();
    }

    static boolean isRateTime() {
        SharedPreferences p = prefs();
        long now = System.currentTimeMillis();
        return !p.getBoolean(KEY_RATED, false)
                && p.getInt(KEY_LAUNCH_COUNT, 0) >= MIN_LAUNCHES
                && now - p.getLong(KEY_LAST_SHOWN, 0) >= SHOW_GAP_MS
                && now - p.getLong(KEY_TIP_TIME, 0) >= TIP_GAP_MS;
    }

    static void markShown() {
        prefs().edit().putLong(KEY_LAST_SHOWN, System.currentTimeMillis()).apply();
    }

    static void setRated() {
        prefs().edit().putBoolean(KEY_RATED, true).apply();
    }
}
