package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The installed version of this app.
 */
public class AppVersionUtils {

    /**
     * The version name ("1.2.3"); "" when the package cannot be read.
     */
    public static String getVersionName() {
        Context context = BaseApplication.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
