package com.ralrobex.spaceplus.util;

import android.content.Context;

/**
 * This app's own package facts (AppVersionUtils under this name).
 */
public class AppInfoUtils {

    public static String getVersionName(Context context) {
        return AppVersionUtils.getVersionName();
    }
}
