package com.ralrobex.spaceplus.screenlock.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.screenlock.ScreenlockArrayResources;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the lock view: the clock, the date, coloured numbers and the remaining battery time.
 */
public class ScreenLockTextUtils {

    /**
     * Hours into hourView, minutes into minuteView (24 or 12 hour as the system is set) and
     * "MM/dd weekday" into dateView.
     */
    public static void updateTime(Context context, TextView hourView, TextView minuteView, TextView dateView) {
        Calendar calendar = Calendar.getInstance();
        boolean is24Hour = DateFormat.is24HourFormat(context);
        int hour = calendar.get(is24Hour ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
        if (!is24Hour && hour == 0) {
            hour = 12;
        }
        hourView.setText(String.format(Locale.getDefault(), "%02d", hour));
        minuteView.setText(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE)));
        String[] weekDays = context.getResources().getStringArray(ScreenlockArrayResources.screenlock_week_array);
        String date = new SimpleDateFormat("MM/dd", Locale.getDefault()).format(calendar.getTime());
        int day = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        if (day >= 0 && day < weekDays.length) {
            date = date + " " + weekDays[day];
        }
        dateView.setText(date);
    }

    /**
     * text in the given colour; -1 leaves it in the view's own colour.
     */
    public static SpannableStringBuilder buildColoredText(String text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (color != -1) {
            builder.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * {hours, "h", minutes, "min"}, or {minutes, "min"} under one hour. Negative times count as 0.
     */
    public static String[] formatRemainTime(long millis) {
        long minutes = Math.max(0, millis) / 60000L;
        long hours = minutes / 60;
        Context context = SpaceApplication.getContext();
        String hourUnit = context.getString(R.string.screenlock_unit_hour);
        String minuteUnit = context.getString(R.string.screenlock_unit_minute);
        if (hours > 0) {
            return new String[]{String.valueOf(hours), hourUnit, String.valueOf(minutes % 60), minuteUnit};
        }
        return new String[]{String.valueOf(minutes), minuteUnit};
    }

    /**
     * The clock time ("HH:mm") of a notification.
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
