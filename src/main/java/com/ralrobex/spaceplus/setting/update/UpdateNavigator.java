package com.ralrobex.spaceplus.setting.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.util.ActivityLauncher;

/**
 * When the device is almost out of space the app cannot start: the user is told, and sent to the
 * system's storage page to free some. The screen closes either way.
 */
public class UpdateNavigator {

    public static void handleLowStorage(final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.setting_low_storage_title)
                .setMessage(R.string.setting_low_storage_message)
                .setPositiveButton(R.string.setting_low_storage_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        ActivityLauncher.startActivitySafely(activity, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                activity.finish();
            }
        });
        dialog.show();
    }
}
