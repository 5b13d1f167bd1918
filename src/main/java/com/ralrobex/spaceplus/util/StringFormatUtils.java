package com.ralrobex.spaceplus.util;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.crypt.MD5;
import com.ralsadex.framework.log.NLog;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Text that comes from the cloud configuration or the resources: numbers parsed without failing,
 * and format strings filled without failing.
 */
public class StringFormatUtils {

    /**
     * The number in the text; 0 when there is none.
     */
    public static int toInt(String text) {
        return toIntOrDefault(text, 0);
    }

    public static int toInt(Object value) {
        return value == null ? 0 : toInt(value.toString());
    }

    public static int parseInt(Object value) {
        return toInt(value);
    }

    public static int toIntOrDefault(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The format filled with the arguments; the format itself when it does not fit them.
     */
    public static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        try {
            return String.format(Locale.getDefault(), format, args);
        } catch (IllegalFormatException e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
            return format;
        }
    }

    /**
     * A fixed-length key for a path (MD5 of its lower-case form).
     */
    public static String toKey(String path) {
        if (path == null) {
            return "";
        }
        byte[] digest = MD5.encode(path.toLowerCase(Locale.US));
        if (digest == null) {
            return "";
        }
        StringBuilder key = new StringBuilder();
        for (byte b : digest) {
            key.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return key.toString();
    }
}
