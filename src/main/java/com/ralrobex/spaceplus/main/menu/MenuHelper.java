package com.ralrobex.spaceplus.main.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.framework.notification.NotificationCenter;

/**
 * Whether the main screen shows its menu point (the dot over the tab bar): set on when there is
 * something new, off when there is nothing, kept in the "space_main_menu" preferences. Turning
 * it off also tells the main screen (topic "pointEvent", false), which hides the dot.
 */
public class MenuHelper {

    private static final String PREFS = "space_main_menu";
    private static final String KEY_SHOWN = "menu_shown";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void showMenu(Context context) {
        prefs(context).edit().putBoolean(KEY_SHOWN, true).apply();
    }

    public static void hideMenu(Context context) {
        prefs(context).edit().putBoolean(KEY_SHOWN, false).apply();
        NotificationCenter.defaultCenter().publish("pointEvent", false);
    }

    public static boolean isMenuShown(Context context) {
        return prefs(context).getBoolean(KEY_SHOWN, false);
    }
}
