/*
 * Formats and parses timestamps with shared SimpleDateFormat instances and compares calendar days.
 * Most formatters take milliseconds and use the device zone, while the day, month and year
 * formatters take seconds. getToday and getCurrentHour use a fixed UTC+8 zone that is looked up
 * once and cached. The day comparisons count whole days in the device's default zone through
 * getDayIndex.
 */
package com.ralrobex.spaceplus.util;

import android.annotation.SuppressLint;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateUtils {
	public static final SimpleDateFormat dateTime12hFormat=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    public static final SimpleDateFormat dateTime24hFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateMinuteFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    private static TimeZone cachedTimeZone = null;

    public static String formatDateTime12h(long ts){
        return dateTime12hFormat.format(new Date(ts));
    }

    public static String formatDate(long ts){
        return dateFormat.format(new Date(ts));
    }

    public static String formatTime(long ts){
        return timeFormat.format(new Date(ts));
    }
    public static String formatDateMinute(long ts){
        return dateMinuteFormat.format(new Date(ts));
    }

    public static String getToday(){
        return getTodayString();
    }

    /**
     * Looks up zone IDs whose raw offset is 28,800,000 ms (8 hours) and builds a fixed-offset zone
     * without daylight saving from the first one. It falls back to the device default if none
     * exists, and the result is cached for later calls.
     */
    private static TimeZone getChinaTimeZone() {
        if (cachedTimeZone == null) {
            String[] ids = TimeZone.getAvailableIDs(8 * 60 * 60 * 1000);
            if (ids.length == 0) {
                cachedTimeZone = TimeZone.getDefault();
            } else {
                TimeZone timeZone = new SimpleTimeZone(8 * 60 * 60 * 1000, ids[0]);
                cachedTimeZone = timeZone;
            }
        }
        return cachedTimeZone;
    }

    private static String getTodayString() {
        // The zone is set on each call, and todayFormat is used only here, so the other formatters
        // keep the device zone.
        todayFormat.setTimeZone(getChinaTimeZone());
        return todayFormat.format(new Date());
    }

    public static Date parseDate(String date) {
        Date dateValue = null;
        try {
            dateValue = dateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            // An unparsable string yields the current date instead of null.
            dateValue = new Date();
        }
        return dateValue;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateValue(Date date) {
        return dateFormat.format(date);
    }

    public static boolean isSameDay(long d1, long d2) {
        return getDayIndex(d1) == getDayIndex(d2);
    }

    private static int getDayIndex(long ms){
        final TimeZone defaultZone = TimeZone.getDefault();  // This object may be mutable
        // Shifting UTC milliseconds by the local offset before dividing makes the index change at
        // local midnight: with a +8 h offset, 57,600,000 ms becomes 86,400,000 and so day 1.
        ms += defaultZone.getOffset(ms);
        return (int) (ms / 86400000L);
    }

    public static int daysSince(Date date) {
        return daysBetween(date.getTime(), System.currentTimeMillis());
    }

    public static int daysBetween(long start, long end) {
        // Negative when end falls on an earlier local day than start.
        return getDayIndex(end) - getDayIndex(start);
    }

    public static String formatDayOfMonth(long ts){
        SimpleDateFormat sf = new SimpleDateFormat("dd", Locale.CHINA);//显示第5天
        // The timestamp is in seconds, hence the multiplication by 1000.
        return sf.format(new Date(ts * 1000L));
    }

    public static String formatMonth(long ts){
        SimpleDateFormat sf = new SimpleDateFormat("MM", Locale.CHINA);
        return sf.format(new Date(ts * 1000L));
    }

    public static String formatYear(long ts){
        SimpleDateFormat sf = new SimpleDateFormat("yyyy", Locale.CHINA);
        return sf.format(new Date(ts * 1000L));
    }

    public static String formatDateMinuteLocal(long ts){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA).format(new Date(ts));
    }

    public static int getCurrentHour(){
        Calendar calendar = Calendar.getInstance(DateUtils.getChinaTimeZone());
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static long parseDateTimeMillis(String dateTime) {
        long result = 0;
        try {
            result = dateTime24hFormat.parse(dateTime).getTime();
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        return result;
    }

    public static boolean isToday(long millis) {
        return getDayIndex(millis) == getDayIndex(System.currentTimeMillis());
    }

    public static boolean isYesterday(long millis) {
        // True only when millis falls on the local day just before today.
        return getDayIndex(System.currentTimeMillis()) - getDayIndex(millis) == 1;
    }
}
