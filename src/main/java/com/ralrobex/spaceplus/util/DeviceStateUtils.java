package com.ralrobex.spaceplus.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The storage permission that the junk clean needs: whether it is granted, and whether the user
 * refused it for good (then the permission screens send the user to the app's system settings).
 */
public class DeviceStateUtils {

    static final String PREFS = "device_state";
    static final String KEY_STORAGE_DENIED = "storage_permission_denied";

    private static Context context() {
        return BaseApplication.getContext();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True when the app may read the external storage.
     */
    public static boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPermissionGranted() {
        return hasPermission();
    }

    /** The junk module can run: the storage permission is granted. */
    public static boolean isSupported() {
        return hasPermission();
    }

    public static boolean isModuleInstalled() {
        return hasPermission();
    }

    /**
     * A grant clears a recorded permanent denial.
     */
    public static void setPermissionGranted(boolean granted) {
        if (granted) {
            setPermissionDenied(false);
        }
    }

    /**
     * The user refused the permission for good; the next ask goes to the system settings.
     */
    public static boolean isPermissionDenied() {
        return prefs().getBoolean(KEY_STORAGE_DENIED, false) && !hasPermission();
    }

    public static boolean isStoragePermissionDenied() {
        return isPermissionDenied();
    }

    public static void setPermissionDenied(boolean denied) {
        prefs().edit().putBoolean(KEY_STORAGE_DENIED, denied).apply();
    }

    public static void setStoragePermissionDenied(boolean denied) {
        setPermissionDenied(denied);
    }

    /**
     * Whether a permanent denial should open the system settings at once: only while no denial
     * has been recorded, so the settings page is not forced on the user again and again.
     */
    public static boolean shouldOpenSettings() {
        return !isPermissionDenied();
    }

    public static boolean isSettingsGuideAllowed() {
        return shouldOpenSettings();
    }
}
