package com.ralrobex.spaceplus.util;

/**
 * File paths written one way: "/" separators, no doubled or trailing separator.
 */
public class PathUtils {

    /**
     * "/sdcard//DCIM/" and "\sdcard\DCIM" both give "/sdcard/DCIM"; "/" stays "/".
     */
    public static String formatPath(String path) {
        if (path == null) {
            return null;
        }
        String formatted = path.replace('\\', '/');
        while (formatted.contains("//")) {
            formatted = formatted.replace("//", "/");
        }
        if (formatted.length() > 1 && formatted.endsWith("/")) {
            formatted = formatted.substring(0, formatted.length() - 1);
        }
        return formatted;
    }

    /**
     * The path with one "/" at its end, ready for a child's name.
     */
    public static String appendSeparator(String path) {
        if (path == null || path.isEmpty()) {
            return "/";
        }
        return path.endsWith("/") ? path : path + "/";
    }
}
