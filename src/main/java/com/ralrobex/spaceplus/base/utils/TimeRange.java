package com.ralrobex.spaceplus.base.utils;

/**
 * The current day, from its first to its last millisecond.
 */
public class TimeRange {

    public static long start() {
        return TimeUtils.getTodayStartTime();
    }

    public static long end() {
        return TimeUtils.getTodayEndTime();
    }
}
