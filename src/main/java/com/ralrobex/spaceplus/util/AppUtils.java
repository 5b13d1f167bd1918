package com.ralrobex.spaceplus.util;

import android.os.Build;

/**
 * The platform the app runs on.
 */
public class AppUtils {

    /** The API level. */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
