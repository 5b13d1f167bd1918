package com.ralrobex.spaceplus.screenlock.d;

import android.os.Build;

/**
 * Systems whose overlay check cannot be trusted: before Android 6 the AppOps answer of several
 * makers' systems says "allowed" although the window is refused, so only the real window setting
 * is believed and no permission guide is shown there.
 */
public class OverlayCompat {

    public static boolean isCheckSkipped() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return Build.VERSION.SDK_INT < 23
                && (manufacturer.contains("xiaomi") || manufacturer.contains("meizu"));
    }
}
