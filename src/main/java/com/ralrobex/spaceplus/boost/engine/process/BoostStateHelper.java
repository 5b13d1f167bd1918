package com.ralrobex.spaceplus.boost.engine.process;

import com.ralrobex.spaceplus.util.DateUtils;
import com.ralrobex.spaceplus.util.PrefUtil;

/**
 * The boost state shared by the boost screens: whether a boost runs now, the last boost's time and
 * freed memory (recorded by TaskRunner), and whether the last scan's list was all recommended.
 */
public class BoostStateHelper {
    private static final String PREF = "bst_engine_inf";
    /** A boost within this time counts as recent: 80 s. */
    static final long RECENT_MILLIS = 80 * 1000L;

    private static volatile boolean running;
    private static volatile boolean allRecommended;
    private static volatile Object state;

    public static boolean isSameDay(long time1, long time2) {
        return DateUtils.isSameDay(time1, time2);
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }

    public static boolean isBoosting() {
        return running;
    }

    public static boolean isRecentlyBoosted() {
        long last = getLastBoostTime();
        long now = System.currentTimeMillis();
        return last > 0 && now >= last && now - last < RECENT_MILLIS;
    }

    public static void setAllRecommended(boolean all) {
        allRecommended = all;
    }

    public static boolean isAllRecommended() {
        return allRecommended;
    }

    /**
     * Keeps the latest scan state; null clears it and the all-recommended flag.
     */
    public static void update(Object newState) {
        state = newState;
        if (newState == null) {
            allRecommended = false;
        }
    }

    public static void recordBoost(long time, long freedBytes) {
        PrefUtil.putValue(PREF, "last_boost_tm", time, PrefUtil.TYPE_LONG);
        PrefUtil.putValue(PREF, "last_boost_size", freedBytes, PrefUtil.TYPE_LONG);
    }

    public static long getLastBoostTime() {
        Object value = PrefUtil.getValue(PREF, "last_boost_tm", 0L, PrefUtil.TYPE_LONG);
        return value == null ? 0L : (Long) value;
    }

    public static long getLastFreedMemory() {
        Object value = PrefUtil.getValue(PREF, "last_boost_size", 0L, PrefUtil.TYPE_LONG);
        return value == null ? 0L : (Long) value;
    }
}
