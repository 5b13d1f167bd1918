package com.ralrobex.spaceplus.util;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Byte counts as text: "512 B", "3.5 KB", "12.34 MB", "1.02 GB" (1 KB = 1024 B).
 */
public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private static final double MB = 1024d * 1024d;

    /**
     * The size in its unit and the unit: {"12.34", "MB"}; at most two decimals, none for bytes.
     */
    private static String[] split(long bytes, String pattern) {
        double value = Math.max(bytes, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf((long) value) : decimal(pattern).format(value);
        return new String[]{number, UNITS[unit]};
    }

    private static DecimalFormat decimal(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    public static String format(long bytes) {
        String[] parts = split(bytes, "0.##");
        return parts[0] + " " + parts[1];
    }

    /**
     * With the number written by the DecimalFormat pattern ("0.00" keeps two decimals).
     */
    public static String format(long bytes, String pattern) {
        String[] parts = split(bytes, pattern);
        return parts[0] + " " + parts[1];
    }

    /**
     * Writes the number into parts[0] and the unit into parts[1]; returns both joined.
     */
    public static String format(long bytes, String[] parts) {
        String[] split = split(bytes, "0.##");
        if (parts != null && parts.length >= 2) {
            parts[0] = split[0];
            parts[1] = split[1];
        }
        return split[0] + " " + split[1];
    }

    public static String showSize(long bytes, String[] parts) {
        return format(bytes, parts);
    }

    public static String formatSize(long bytes) {
        return format(bytes);
    }

    public static String formatSize(Context context, long bytes) {
        return format(bytes);
    }

    public static String formatFileSize(long bytes) {
        return format(bytes);
    }

    public static String formatBytes(long bytes) {
        return format(bytes);
    }

    /**
     * The size in megabytes with two decimals and no unit ("12.34"), as the reports give it.
     */
    public static String formatSizeRaw(long bytes) {
        return decimal("0.00").format(Math.max(bytes, 0) / MB);
    }

    public static String toSizeValue(long bytes) {
        return formatSizeRaw(bytes);
    }

    /**
     * As format, with the given number of decimals (0: whole numbers).
     */
    public static String toReadableSize(long bytes, int decimals) {
        StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        return format(bytes, pattern.toString());
    }
}
