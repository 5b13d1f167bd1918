package com.ralrobex.spaceplus.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import com.ralrobex.spaceplus.base.utils.analytics.InstallTracker;
import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * Screen and device facts: size, whether the screen is on, a line describing the device and the
 * install referrer that was received at install.
 */
public class ScreenUtil {

    private static Context context() {
        return BaseApplication.getContext();
    }

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True while the screen is on (interactive).
     */
    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) context().getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /**
     * "manufacturer model, Android release (API level)".
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (" + Build.VERSION.SDK_INT + ")";
    }

    /**
     * The activity's display: "width x height px, density dpi".
     */
    public static String getScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels + " x " + metrics.heightPixels + " px, " + metrics.densityDpi + " dpi";
    }

    /**
     * The referrer received with the install broadcast; "" when none came.
     */
    public static String getInstallReferrer(Context context) {
        return InstallTracker.getReferrer(context);
    }
}
