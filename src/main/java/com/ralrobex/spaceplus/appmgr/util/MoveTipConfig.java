package com.ralrobex.spaceplus.appmgr.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrobex.spaceplus.app.SpaceApplication;

/**
 * Whether the app manager still shows its quick-uninstall tip; it goes once a batch has been
 * uninstalled.
 */
public class MoveTipConfig {
    private static SharedPreferences prefs() {
        return SpaceApplication.getContext().getSharedPreferences("appmgr_config", Context.MODE_PRIVATE);
    }

    public static boolean shouldShowTip() {
        return prefs().getBoolean("show_move_tip", true);
    }

    public static void setShowTip(boolean show) {
        prefs().edit().putBoolean("show_move_tip", show).apply();
    }
}
