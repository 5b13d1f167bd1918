package com.ralrobex.spaceplus.base.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The app's data files that the server can update (UpdateDbStrategy): each has a type, a file
 * name (getString) and the version now on the device (getVersion, "0" before any update).
 */
public class VersionStore {

    static final String PREFS = "data_versions";

    /** Type of the database of apps whose notifications are blocked by default. */
    public static final int TYPE_INTERCEPTION = 9;

    /** Type of the database of tips about running apps' processes. */
    public static final int TYPE_PROCESS_TIP = 10;

    private static VersionStore instance;

    protected VersionStore() {
    }

    public static synchronized VersionStore getInstance() {
        if (instance == null) {
            instance = new VersionStore();
        }
        return instance;
    }

    /**
     * The file name of the data of this type; null for an unknown type.
     */
    public String getString(int type) {
        switch (type) {
            case TYPE_INTERCEPTION:
                return "default_interception.db";
            case TYPE_PROCESS_TIP:
                return "process_tip.db";
            default:
                return null;
        }
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The version of the data of this type on the device; "0" before any update. */
    public String getVersion(String type) {
        return prefs().getString(type, "0");
    }

    public void setVersion(String type, String version) {
        prefs().edit().putString(type, version).apply();
    }
}
