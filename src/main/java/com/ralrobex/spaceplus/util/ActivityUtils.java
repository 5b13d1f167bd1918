package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.content.Intent;

/**
 * Starting activities from any context, and leaving for the home screen after a popup screen.
 */
public class ActivityUtils {

    public static boolean startActivity(Context context, Intent intent) {
        return ActivityLauncher.startActivity(context, intent);
    }

    /**
     * After a screen shown over another app (install or uninstall popups) has finished: the user
     * goes back to the home screen.
     */
    public static void onActivityFinished(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, home);
    }

    public static void afterFinish(Context context) {
        onActivityFinished(context);
    }
}
