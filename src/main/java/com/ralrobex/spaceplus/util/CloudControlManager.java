/*
 * Reads and writes go straight to the "cloud_control" SharedPreferences, fetched from the
 * application context on every call, so the single instance from getInstance holds no cached copy
 * of any value. Each section setter serialises its argument with Gson. The matching getter parses
 * the stored JSON into its bean class anew on each call. A section that is absent, empty or fails
 * to parse reads back as null. The bookkeeping values are plain typed preference entries with
 * defaults.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlScreenLockBean;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlSettingBean;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlWordingBean;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * Keeps the cloud configuration that the app's server sends (main.CloudConfigTask), one section
 * per key as JSON in the preferences "cloud_control", and gives the sections back as their beans
 * (null while a section never came). Also keeps the splash and launch bookkeeping.
 */
public class CloudControlManager {

    private static final String TAG = "CloudControlManager";

    static final String PREFS = "cloud_control";

    /**
     * These strings are the stored preference keys, so renaming one leaves data saved under the
     * old name unread, and its getter returns null or the default.
     */
    static final String KEY_DISPLAY = "display";
    static final String KEY_NOTICE_BAR = "notice_bar";
    static final String KEY_POPUP_WINDOW = "popup_window";
    static final String KEY_WORDING = "wording";
    static final String KEY_SETTING = "setting";
    static final String KEY_RUBBISH = "rubbish";
    static final String KEY_AUTO_ACCELERATION = "auto_acceleration";
    static final String KEY_LOCK_SCREEN = "lock_screen";
    static final String KEY_LAST_UPDATE = "last_update";
    static final String KEY_COUNTRY = "country";
    static final String KEY_SPLASH = "splash_enabled";
    static final String KEY_VERSION = "saved_version";
    static final String KEY_LAUNCH_COUNT = "launch_count";
    static final String KEY_FLAG = "flag";

    /**
     * Created lazily by getInstance under the class lock and kept for the life of the process.
     */
    private static CloudControlManager instance;

    private final Gson gson = new Gson();

    /**
     * Synchronized so that two threads calling for the first time cannot each create their own
     * instance.
     */
    public static synchronized CloudControlManager getInstance() {
        if (instance == null) {
            instance = new CloudControlManager();
        }
        return instance;
    }

    /**
     * Needs BaseApplication's context to be available before the first read or write.
     */
    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void putSection(String key, Object section) {
        // A null section is written as a null string, which the preferences editor treats as
        // removing the key, so the getter then returns null. apply() changes memory at once and
        // writes to disk in the background, so a read right after this sees the new value.
        prefs().edit().putString(key, section == null ? null : gson.toJson(section)).apply();
    }

    private <T> T getSection(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        // Both a missing key and an empty string return null without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A malformed value makes Gson throw a RuntimeException (such as JsonSyntaxException).
            // Stored text "null" parses to null.
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            // The stack trace is printed only in debug builds, and callers see the same null as
            // for a missing section.
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
            return null;
        }
    }

    // ---- sections ----

    public void setDisplayConfig(Object display) {
        // Any object Gson can serialise is accepted. Its field names must match the bean class
        // that the getter reads with, or those fields come back empty.
        putSection(KEY_DISPLAY, display);
    }

    public void setNoticeBarConfig(Object noticeBar) {
        putSection(KEY_NOTICE_BAR, noticeBar);
    }

    public CloudControlNoticeBarBean getNoticeBarConfig() {
        return getSection(KEY_NOTICE_BAR, CloudControlNoticeBarBean.class);
    }

    /**
     * Same result as getNoticeBarConfig: a fresh object parsed from preferences, so changes to it
     * are kept only if it is passed back to setNoticeBarConfig.
     */
    public CloudControlNoticeBarBean getNoticeBarBean() {
        return getNoticeBarConfig();
    }

    public void setPopupWindowConfig(Object popupWindow) {
        putSection(KEY_POPUP_WINDOW, popupWindow);
    }

    public void setWordingConfig(Object wording) {
        putSection(KEY_WORDING, wording);
    }

    public CloudControlWordingBean getWordingBean() {
        return getSection(KEY_WORDING, CloudControlWordingBean.class);
    }

    public void setSettingConfig(Object setting) {
        putSection(KEY_SETTING, setting);
    }

    public CloudControlSettingBean getSettingBean() {
        return getSection(KEY_SETTING, CloudControlSettingBean.class);
    }

    public void setRubbishConfig(Object rubbish) {
        putSection(KEY_RUBBISH, rubbish);
    }

    public void setAutoAccelerationConfig(Object autoAcceleration) {
        putSection(KEY_AUTO_ACCELERATION, autoAcceleration);
    }

    public void setLockScreenConfig(Object lockScreen) {
        putSection(KEY_LOCK_SCREEN, lockScreen);
    }

    public CloudControlScreenLockBean getScreenLockConfig() {
        return getSection(KEY_LOCK_SCREEN, CloudControlScreenLockBean.class);
    }

    public CloudControlScreenLockBean getScreenLockBean() {
        return getScreenLockConfig();
    }

    // ---- bookkeeping ----

    public void setLastUpdate(long time) {
        prefs().edit().putLong(KEY_LAST_UPDATE, time).apply();
    }


    public void setCountryCode(String country) {
        prefs().edit().putString(KEY_COUNTRY, country).apply();
    }



    public void setSplashEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_SPLASH, enabled).apply();
    }


    /** The configuration version the stored launch count belongs to. */
    public int getSavedVersion() {
        // -1 when nothing was ever saved, so any non-negative version compared against it counts
        // as different.
        return prefs().getInt(KEY_VERSION, -1);
    }

    public void setSavedVersion(int version) {
        prefs().edit().putInt(KEY_VERSION, version).apply();
    }


    public void setLaunchCount(int count) {
        prefs().edit().putInt(KEY_LAUNCH_COUNT, count).apply();
    }

    /** 0 until the first junk scan has ended, then 1. */
    public int getFlag() {
        // Defaults to 0 when the flag was never written.
        return prefs().getInt(KEY_FLAG, 0);
    }

    public void setFlag(int flag) {
        prefs().edit().putInt(KEY_FLAG, flag).apply();
    }
}
