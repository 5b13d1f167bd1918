/*
 * Looks up installed packages through the context's PackageManager. Missing packages are reported
 * as null, false or an empty string instead of an exception. A null context or an empty package
 * name gives the same "not installed" answer without asking the package manager.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Installed packages.
 */
public class PackageUtils {

    /**
     * The package's info; null when it is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            // Flags 0 request only the basic package info, and nothing such as activities or
            // permissions.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /**
     * The app's label as the launcher shows it; "" when it is not installed.
     */
    public static String getAppName(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        try {
            // getApplicationLabel falls back to the package name when the app declares no label.
            // The null check covers any other empty result.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        return getAppName(context, packageName);
    }
}
