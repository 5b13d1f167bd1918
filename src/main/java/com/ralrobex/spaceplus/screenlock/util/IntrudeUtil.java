package com.ralrobex.spaceplus.screenlock.util;

import android.os.Build;

/**
 * Whether the overlay has to be shown in the compatibility way: before Android 7.1 a toast
 * window needs no overlay permission, so it is preferred there.
 */
public class IntrudeUtil {

    public static boolean isCompatMode() {
        return Build.VERSION.SDK_INT < 25;
    }
}
