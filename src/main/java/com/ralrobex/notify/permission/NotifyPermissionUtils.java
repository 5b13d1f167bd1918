/*
 * Delegates to NotificationAccessHelper, so the answer is whatever that helper reports for the
 * given context.
 */
package com.ralrobex.notify.permission;

import android.content.Context;

import com.ralrobex.spaceplus.screenlock.c.a.NotificationAccessHelper;

/**
 * Whether this app holds notification-listener access.
 */
public class NotifyPermissionUtils {

    public static boolean isPermissionGranted(Context context) {
        return NotificationAccessHelper.isNotificationAccessEnabled(context);
    }
}
