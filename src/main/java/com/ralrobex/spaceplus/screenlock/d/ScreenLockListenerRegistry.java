package com.ralrobex.spaceplus.screenlock.d;

import android.os.Build;

import com.ralrobex.spaceplus.screenlock.util.WindowTypeCallback;

/**
 * Calls, at once and on the calling thread, the one method of a callback that fits this system.
 */
public class ScreenLockListenerRegistry {

    public static void register(WindowTypeCallback callback) {
        if (Build.VERSION.SDK_INT < 19) {
            callback.onDefault();
        } else if (Build.VERSION.SDK_INT < 23) {
            callback.onPrimary();
        } else if (Build.VERSION.SDK_INT < 26) {
            callback.onSecondary();
        } else {
            callback.onFallback();
        }
    }

    public static void register(OverlayPermissionCallback callback) {
        if (Build.VERSION.SDK_INT < 19) {
            callback.onGranted();
        } else if (Build.VERSION.SDK_INT < 23) {
            callback.onAppOps();
        } else {
            callback.onCanDrawOverlays();
        }
    }
}
