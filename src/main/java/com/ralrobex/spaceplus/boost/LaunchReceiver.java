package com.ralrobex.spaceplus.boost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * While the quick boost's super boost runs, "action_launch_activity" with a "pkgName" asks it to
 * open that app's details page (from the activity, which may start it in the foreground), where
 * the accessibility service presses force stop.
 */
class LaunchReceiver extends BroadcastReceiver {
    private final QuickBoostActivity activity;

    LaunchReceiver(QuickBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"action_launch_activity".equals(intent.getAction())) {
            return;
        }
        String pkgName = intent.getStringExtra("pkgName");
        if (pkgName == null) {
            return;
        }
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", pkgName, null));
        try {
            activity.startActivity(details);
        } catch (RuntimeException e) {
            // no details page
        }
    }
}
