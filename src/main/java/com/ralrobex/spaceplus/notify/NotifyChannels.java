package com.ralrobex.spaceplus.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.apps.go.clean.boost.master.R;

/**
 * The notification channels of the reminders and of the quick bar; from Android 8 on a
 * notification without one is not shown. Each is created the first time it is asked for.
 */
public class NotifyChannels {

    static final String REMINDERS = "reminders";
    static final String QUICK_BAR = "quick_bar";

    public static String reminders(Context context) {
        ensure(context, REMINDERS, R.string.nc_channel_reminders, NotificationManager.IMPORTANCE_DEFAULT);
        return REMINDERS;
    }

    public static String quickBar(Context context) {
        ensure(context, QUICK_BAR, R.string.qnb_channel_name, NotificationManager.IMPORTANCE_LOW);
        return QUICK_BAR;
    }

    private static void ensure(Context context, String id, int nameRes, int importance) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(id) == null) {
            manager.createNotificationChannel(new NotificationChannel(id, context.getString(nameRes), importance));
        }
    }
}
