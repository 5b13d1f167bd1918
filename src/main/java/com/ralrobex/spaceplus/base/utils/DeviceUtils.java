package com.ralrobex.spaceplus.base.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.ralrobex.notify.permission.NotifyPermissionUtils;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.mig.commonframework.base.BaseApplication;
import com.ralsadex.mig.commonframework.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Facts about this device and app, and the highlighted texts of the notifications and tips: a text
 * from the cloud configuration marks the parts to highlight between pairs of MARK characters
 * ("Free #300 MB# now"); a text without marks gets its numbers (with a unit or %) highlighted.
 */
public class DeviceUtils {

    /** Encloses a highlighted part of a cloud text. */
    public static final char MARK = '#';

    /** Where util.CloudControlManager keeps the country its configuration was fetched for. */
    private static final String CLOUD_PREFS = "cloud_control";
    private static final String CLOUD_KEY_COUNTRY = "country";

    private static final Pattern NUMBER = Pattern.compile("\\d+(?:[.,]\\d+)?\\s?(?:%|[KMGT]?B|°[CF]|℃|℉)?");

    private static Context context() {
        return BaseApplication.getContext();
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getAppPackageName() {
        return getPackageName();
    }

    /** The Android release ("14"). */
    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    /** The device's Android id; "" when it cannot be read. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The app holds notification access (from API 18 on), which the notification cleaner's card
     * (CardCondition 11001) asks for.
     */
    public static boolean hasPermission(Context context) {
        return NotifyPermissionUtils.isPermissionGranted(context);
    }

    /**
     * Whether the texts of the cloud configuration suit this device: they were fetched for the
     * country the device is in now.
     */
    public static boolean isLanguageMatched() {
        // the country that util.CloudControlManager stored with the configuration
        String fetchedFor = context().getSharedPreferences(CLOUD_PREFS, Context.MODE_PRIVATE)
                .getString(CLOUD_KEY_COUNTRY, "");
        return !TextUtils.isEmpty(fetchedFor) && fetchedFor.equalsIgnoreCase(DeviceInfo.getCountryCode(context()));
    }

    /** Cloud texts may be shown instead of the app's own. */
    public static boolean isCloudTipsSupported() {
        return isLanguageMatched();
    }

    public static boolean isCloudEnabled() {
        return isLanguageMatched();
    }

    /** The cards cached from the app's server may be shown. */
    public static boolean isCacheEnabled(Context context) {
        return isLanguageMatched();
    }

    /** An odd number of MARK characters: a highlighted part is not closed. */
    public static boolean hasOddSpecialChars(String text) {
        if (text == null) {
            return false;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == MARK) {
                count++;
            }
        }
        return count % 2 != 0;
    }

    public static String formatString(String format, Object... args) {
        return StringFormatUtils.format(format, args);
    }

    /**
     * The text with its marked parts (or, without marks, its numbers) in the colour; bold when
     * asked. Null for an empty text or unclosed marks.
     */
    public static SpannableString highlight(String text, int colorRes, boolean bold) {
        if (TextUtils.isEmpty(text) || hasOddSpecialChars(text)) {
            return null;
        }
        List<int[]> ranges = new ArrayList<>();
        StringBuilder plain = new StringBuilder();
        if (text.indexOf(MARK) >= 0) {
            int start = -1;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c != MARK) {
                    plain.append(c);
                } else if (start < 0) {
                    start = plain.length();
                } else {
                    ranges.add(new int[]{start, plain.length()});
                    start = -1;
                }
            }
        } else {
            plain.append(text);
            Matcher matcher = NUMBER.matcher(text);
            while (matcher.find()) {
                ranges.add(new int[]{matcher.start(), matcher.end()});
            }
        }
        SpannableString result = new SpannableString(plain.toString());
        int color = ContextCompat.getColor(context(), colorRes);
        for (int[] range : ranges) {
            if (range[0] < range[1]) {
                result.setSpan(new ForegroundColorSpan(color), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (bold) {
                    result.setSpan(new StyleSpan(Typeface.BOLD), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return result;
    }

    public static SpannableString highlight(String text, int colorRes) {
        return highlight(text, colorRes, false);
    }

    public static SpannableString highlightText(String text, int colorRes, boolean bold) {
        return highlight(text, colorRes, bold);
    }

    public static SpannableString applyColor(String text, int colorRes) {
        return highlight(text, colorRes, false);
    }

    public static SpannableString getColoredText(String text, int colorRes) {
        return highlight(text, colorRes, false);
    }

    public static SpannableString getColoredTextExt(String text, int colorRes, boolean bold) {
        return highlight(text, colorRes, bold);
    }

    public static SpannableString buildSpannable(String text, int colorRes, boolean bold) {
        return highlight(text, colorRes, bold);
    }
}
