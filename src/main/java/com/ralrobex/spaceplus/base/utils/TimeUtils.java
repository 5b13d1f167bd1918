package com.ralrobex.spaceplus.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the current day, and the time stamps written into reports.
 */
public class TimeUtils {

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", the time format of the reports.
     */
    public static String getReportTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getCurrentTime() {
        return getReportTime();
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTodayDateString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Today at the given hour (0-24), in milliseconds.
     */
    public static long getMillisOfHour(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTimeInMillis();
    }

    /**
     * Today at 00:00:00.000.
     */
    public static long getTodayStartTime() {
        return getMillisOfHour(0);
    }

    /**
     * Today at 23:59:59.999.
     */
    public static long getTodayEndTime() {
        return getMillisOfHour(24) - 1;
    }

    public static long getStartTime() {
        return getTodayStartTime();
    }

    public static long getEndTime() {
        return getTodayEndTime();
    }
}
