package com.ralrobex.spaceplus.base.utils;

import android.content.Context;

import com.ralrobex.spaceplus.util.language.Language;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the user reads them, in the app's language (the device's when none is set).
 */
public class TimeFormatUtils {

    public static String formatTime(Context context, long time, Language language) {
        Locale locale = language != null ? language.toLocale()
                : context.getResources().getConfiguration().locale;
        return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(new Date(time));
    }
}
