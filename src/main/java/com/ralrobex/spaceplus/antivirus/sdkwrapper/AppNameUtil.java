/*
 * Looks up an installed package's user-visible label through PackageManager and returns null when
 * the package is not installed; other exceptions are not caught.
 */
package com.ralrobex.spaceplus.antivirus.sdkwrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppNameUtil {
    public static String getAppLabel(Context context, String packageName) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = appInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
    return appName;
}

}
