/*
 * Keeps one boolean in the private preferences file space_notify_config_sp_name. It reads true
 * until setGuideNeeded(false) is called, and the stored value then survives restarts.
 */
package com.ralrobex.notify.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrobex.spaceplus.app.SpaceApplication;

/**
 * One-shot flag of the block-guide dialog on the settings screen, kept across restarts.
 */
public class NotifyGuideState {
    private static final NotifyGuideState INSTANCE = new NotifyGuideState();

    public static NotifyGuideState getInstance() {
        return INSTANCE;
    }

    /**
     * The preferences are looked up from the application context on every call, so no reference is
     * cached.
     */
    private SharedPreferences getPrefs() {
        return SpaceApplication.getAppContext().getSharedPreferences("space_notify_config_sp_name", Context.MODE_PRIVATE);
    }

    public boolean isGuideNeeded() {
        return getPrefs().getBoolean("notify_guide_needed", true);
    }

    public void setGuideNeeded(boolean needed) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        getPrefs().edit().putBoolean("notify_guide_needed", needed).apply();
    }
}
