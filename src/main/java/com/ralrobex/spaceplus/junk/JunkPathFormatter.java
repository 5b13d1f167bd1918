package com.ralrobex.spaceplus.junk;

import android.os.Environment;
import android.text.TextUtils;

/**
 * Shows a junk path as the user knows it: the shared storage's root as "/sdcard".
 */
public class JunkPathFormatter {
    static final String SDCARD = "/sdcard";

    public static String formatPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (path.equals(root)) {
            return SDCARD;
        }
        if (path.startsWith(root + "/")) {
            return SDCARD + path.substring(root.length());
        }
        return path;
    }
}
