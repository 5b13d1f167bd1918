/*
 * Each refresh reads the blocked count and the switch from NotifyDataCenter, then either cancels
 * the entry or posts it again. Both paths use notifybox_resident as the notification id, so a
 * repeated refresh replaces or removes the same single entry. No state is kept between calls.
 */
package com.ralrobex.notify.menu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;

/**
 * The resident status-bar entry of the notification box. While blocking is on and notifications
 * are kept it shows their count; a tap opens the intercepted list through MainActivity's
 * "action_notifyintercept". Otherwise the entry is removed.
 */
public class NotifyMenuRefresher {
    private static final String CHANNEL_ID = "notifybox_resident";

    public static void refresh(Context context) {
        // Using the application context keeps no activity referenced by the manager or the pending
        // intent.
        Context ctx = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        NotifyDataCenter dataCenter = NotifyDataCenter.getInstance();
        // The count is read before the switch check, because both conditions decide between
        // cancelling and posting. For example, switch on with 0 kept cancels; switch on with 3
        // kept posts "3".
        int count = dataCenter.getNotifyCount();
        if (!dataCenter.isInterceptSwitchOn(ctx) || count <= 0) {
            // This is the same id passed to notify at the end, so cancel removes exactly that
            // entry.
            manager.cancel(NotifyBoxResLayouts.notifybox_resident);
            return;
        }

        Intent intent = new Intent("action_notifyintercept");
        intent.setClassName(ctx, "com.ralrobex.spaceplus.main.MainActivity");
        intent.putExtra("notify_interupt_count", count);
        // NEW_TASK is needed to start an activity from a non-activity context. SINGLE_TOP reuses
        // the activity if it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code reuses the notification id. FLAG_UPDATE_CURRENT replaces the extras of
        // an existing matching intent, so the count delivered on a tap stays current.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, NotifyBoxResLayouts.notifybox_resident, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // count is passed twice, once to choose the plural form and once as the format argument;
        // in English, 1 picks the "one" form.
        String countText = ctx.getResources().getQuantityString(R.plurals.notifybox_resident_count, count, count);
        RemoteViews views = new RemoteViews(ctx.getPackageName(), NotifyBoxResLayouts.notifybox_resident);
        views.setTextViewText(R.id.notifybox_resident_count, countText);

        Notification.Builder builder;
        // Android O and later require a channel. Creating one that already exists leaves its
        // importance as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    ctx.getString(R.string.notifybox_anti_distub), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(ctx, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(ctx);
        }
        builder.setSmallIcon(R.drawable.notifybox_intercept_default)
                .setContent(views)
                .setContentTitle(ctx.getString(R.string.notifybox_anti_distub))
                .setContentText(countText)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        manager.notify(NotifyBoxResLayouts.notifybox_resident, builder.build());
    }
}
