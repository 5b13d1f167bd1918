package com.ralrobex.spaceplus.junk.cloud.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * App names by package. An installed app's name is read from the system and kept, so it can
 * still be told once the app is removed.
 */
public class AppNameCache {
    private static final String PREFS = "junk_app_names";
    private static final AppNameCache instance = new AppNameCache();

    public static AppNameCache getInstance() {
        return instance;
    }

    /** The app's name; null when the app is not installed and its name was never kept. */
    public String getAppName(String packageName) {
        if (packageName == null) {
            return null;
        }
        Context context = BaseApplication.getAppContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            PackageManager pm = context.getPackageManager();
            String name = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
            prefs.edit().putString(packageName, name).apply();
            return name;
        } catch (Exception e) {
            return prefs.getString(packageName, null);
        }
    }
}
