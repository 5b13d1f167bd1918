/*
 * Keeps a "shortcut created" flag in its own SharedPreferences and sends the launcher broadcast
 * that asks for a home-screen shortcut to SplashActivity. createShortcut never reads or writes
 * that flag; callers decide when to check or set it.
 */
package com.ralrobex.spaceplus.main.misc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.ShortCutEvent;
import com.ralrobex.spaceplus.main.SplashActivity;
import com.ralrobex.spaceplus.util.PrefUtil;
import com.ralrobex.spaceplus.util.ShortcutUtils;
import com.ralrobex.spaceplus.util.TraceUtils;

public class ShortcutHelper {
    private static volatile ShortcutHelper instance;
    private SharedPreferences prefs;

    public static ShortcutHelper getInstance() {
        if (instance == null) {
            synchronized (ShortcutHelper.class) {
                if (instance == null) {
                    instance = new ShortcutHelper();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = SpaceApplication.getAppContext().getSharedPreferences("space_shortcut_config_sp_name", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean isShortcutCreated() {
        return getPrefs().getBoolean("space_app_short", false);
    }

    /**
     * Writes through PrefUtil.apply and returns the argument unchanged.
     */
    public boolean setShortcutCreated(boolean created) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("space_app_short", created);
        PrefUtil.apply(editor);
        return created;
    }

    /**
     * Builds the INSTALL_SHORTCUT broadcast with the app name, launcher icon and a MAIN/LAUNCHER
     * intent to SplashActivity, and sends it only when ShortcutUtils finds no shortcut with that
     * title and intent. Result "1" is reported whenever no exception occurs, even when the
     * broadcast was skipped; "2" is reported on an exception.
     */
    public void createShortcut(Context context) {
        ShortCutEvent event;
        try {
            TraceUtils.start("createShortcut");
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            String title = context.getResources().getString(R.string.app_name);
            Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(SpaceApplication.getInstance(), R.mipmap.ic_launcher);
            Intent it = new Intent(context, SplashActivity.class);
            it.setAction("android.intent.action.MAIN");
            it.addCategory("android.intent.category.LAUNCHER");
            // Asks the launcher not to add a second copy; the hasShortcut check below is a
            // separate guard.
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, it);
            if (!ShortcutUtils.hasShortcut(context, title, it)) {
                context.sendBroadcast(shortcutIntent);
            }
            // Skipped when an exception is thrown above, so the trace is then left open.
            TraceUtils.end("createShortcut");
            event = new ShortCutEvent(DeviceUtils.getDeviceId(), "1");
        } catch (Exception e) {
            e.printStackTrace();
            event = new ShortCutEvent(DeviceUtils.getDeviceId(), "2");
        }
        DataReporter.getInstance().report(event);
    }
}
