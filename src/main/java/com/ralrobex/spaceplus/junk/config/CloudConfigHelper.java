package com.ralrobex.spaceplus.junk.config;

import android.content.Context;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * Settings the maker's data update may change, by section and key; the default stands until
 * one has been stored (in the preferences "junk_cloud_config", as section.key).
 */
public class CloudConfigHelper {
    static final String PREFS = "junk_cloud_config";

    public static int getInt(String section, String key, int defValue) {
        Context context = BaseApplication.getAppContext();
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(section + "." + key, defValue);
    }
}
