package com.ralrobex.spaceplus.feature.check;

import android.content.Context;

import com.ralrobex.notify.permission.NotifyPermissionUtils;

/**
 * Whether the notification cleaner can work: the app holds notification access. Without it the
 * result page recommends the notification cleaner (card 11001).
 */
public class FeatureChecker {

    public static boolean isEnabled(Context context) {
        return NotifyPermissionUtils.isPermissionGranted(context);
    }
}
