/*
 * Opens the system settings page where this app's overlay permission is granted and, only if that
 * start works and a tip text is given, asks PermissionNoticeHelper to show a delayed guide over
 * the page.
 */
package com.ralrobex.spaceplus.screenlock.c.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

/**
 * Opens the system page where the overlay permission of this app is granted and, when tips is
 * not empty, shows the permission guide over it.
 */
class OverlayNoticeHelper {

    static void show(String tips, String sourceId) {
        Context context = SpaceApplication.getAppContext();
        // The package URI points the settings page at this app and no other.
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent;
        // The per-app overlay permission page exists from API 23; older systems get the app
        // details page instead.
        if (Build.VERSION.SDK_INT >= 23) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        // The start comes from the application context, so the new-task flag is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            // The guide follows only a start that did not throw, and a null or empty tips value
            // shows none.
            if (tips != null && tips.length() > 0) {
                PermissionNoticeHelper.showDelayedNotice(context, tips, sourceId);
            }
        } catch (Exception e) {
            // A failed start is swallowed, and only debug builds log it.
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }
}
