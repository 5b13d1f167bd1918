package com.ralrobex.spaceplus.base.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The user's settings, kept in the preferences "app_settings": the notification switches, the
 * junk reminder interval (days) and size threshold (MB), the junk scan switch and auto clean.
 * A reminder interval or threshold that the user picked is marked as customized; until then the
 * cloud configuration may replace the default.
 */
public class AppSettings {

    static final String PREFS = "app_settings";

    static final String KEY_NOTIFY_ENABLED = "notify_enabled";
    static final String KEY_JUNK_NOTIFY = "junk_notify_enabled";
    static final String KEY_JUNK_SCAN = "junk_scan_enabled";
    static final String KEY_JUNK_SCAN_CONFIGURED = "junk_scan_configured";
    static final String KEY_NOTIFY_SWITCH = "notify_switch_on";
    static final String KEY_NOTIFY_SWITCH_SET = "notify_switch_set";
    static final String KEY_NOTIFY_INTERVAL = "notify_interval_days";
    static final String KEY_NOTIFY_SIZE = "notify_size_mb";
    static final String KEY_AUTO_CLEAN = "auto_clean_enabled";
    static final String KEY_AD_FREE = "ad_free";

    /** Days between two junk reminders until the user picks an interval. */
    public static final int DEFAULT_INTERVAL_DAYS = 3;

    /** Junk size (MB) above which the reminder shows until the user picks one. */
    public static final int DEFAULT_SIZE_THRESHOLD_MB = 300;

    private static AppSettings instance;

    protected AppSettings() {
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private boolean get(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The app's notifications, on by default. */
    public boolean isNotifyEnabled() {
        return get(KEY_NOTIFY_ENABLED, true);
    }

    public boolean isNotifyClosed() {
        return !isNotifyEnabled();
    }

    public void setNotifyEnabled(boolean enabled) {
        put(KEY_NOTIFY_ENABLED, enabled);
    }

    /** Reminders about junk, on by default. */
    public boolean isJunkNotifyEnabled() {
        return get(KEY_JUNK_NOTIFY, true);
    }

    public void setJunkNotifyEnabled(boolean enabled) {
        put(KEY_JUNK_NOTIFY, enabled);
    }

    /** The background junk scan, on by default. */
    public boolean isJunkScanEnabled() {
        return get(KEY_JUNK_SCAN, true);
    }

    public void setJunkScanSwitch(boolean on) {
        put(KEY_JUNK_SCAN, on);
    }

    public boolean isJunkScanConfigured() {
        return get(KEY_JUNK_SCAN_CONFIGURED, false);
    }

    public void setJunkScanConfigured(boolean configured) {
        put(KEY_JUNK_SCAN_CONFIGURED, configured);
    }

    /** The junk reminder switch of the notification settings, on by default. */
    public boolean isNotifySwitchOn() {
        return get(KEY_NOTIFY_SWITCH, true);
    }

    /** Whether the user has set that switch (until then the cloud default applies). */
    public boolean isNotifySwitchSet() {
        return prefs().contains(KEY_NOTIFY_SWITCH);
    }

    public void setNotifySwitchOn(boolean on) {
        put(KEY_NOTIFY_SWITCH, on);
    }

    /** Days between junk reminders. */
    public int getDefaultIntervalDays() {
        return prefs().getInt(KEY_NOTIFY_INTERVAL, DEFAULT_INTERVAL_DAYS);
    }

    public void setNotifyInterval(int days) {
        prefs().edit().putInt(KEY_NOTIFY_INTERVAL, days).apply();
    }

    /** True once the user picked an interval: the cloud interval no longer applies. */
    public boolean isCloudIntervalDisabled() {
        return prefs().contains(KEY_NOTIFY_INTERVAL);
    }

    /** Junk size in MB above which the reminder shows. */
    public int getJunkSizeThreshold() {
        return prefs().getInt(KEY_NOTIFY_SIZE, DEFAULT_SIZE_THRESHOLD_MB);
    }

    public void setNotifySizeThreshold(int sizeMb) {
        prefs().edit().putInt(KEY_NOTIFY_SIZE, sizeMb).apply();
    }

    public boolean isJunkThresholdCustomized() {
        return prefs().contains(KEY_NOTIFY_SIZE);
    }

    /** Auto clean (result card 1006 turns it on), off by default. */
    public boolean isAutoCleanEnabled() {
        return get(KEY_AUTO_CLEAN, false);
    }

    public void setEnabled(boolean enabled) {
        put(KEY_AUTO_CLEAN, enabled);
    }

    /** Ad-free bought. Nothing in the app sells it, so it stays false unless stored. */
    public boolean isAdFree() {
        return get(KEY_AD_FREE, false);
    }
}
