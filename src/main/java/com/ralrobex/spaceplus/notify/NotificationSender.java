/*
 * Posts reminder notifications built from a NotificationModel with a custom RemoteViews layout and
 * wires them back to MyNotificationReceiver. Tapping the notification or its button broadcasts
 * "action_notify", and dismissing it broadcasts "action_cancel"; both carry the notify id and any
 * non-empty report fields. Posting is serialized on the single shared instance. Both send methods
 * return whether the notify call completed without an exception, and sendWithReport also records a
 * shown event for id 13.
 */
package com.ralrobex.spaceplus.notify;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ralrobex.res.Drawables;
import com.ralrobex.res.Ids;
import com.ralrobex.res.Layouts;
import com.ralrobex.res.Mipmaps;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.TimeUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.NotificationEvent;
import com.ralrobex.spaceplus.notify.bean.NotificationModel;
import com.ralrobex.spaceplus.notify.notifications.BaseNotifyPush;
import com.ralrobex.spaceplus.notify.junktime.JunkTimeConfig;
import com.ralsadex.framework.log.NLog;

public class NotificationSender {
    public static final String TAG = BaseNotifyPush.TAG;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static NotificationSender instance;

    public static NotificationSender getInstance() {
        if (instance == null) {
            synchronized (NotificationSender.class) {
                if (instance == null) {
                    instance = new NotificationSender();
                }
            }
        }
        return instance;
    }

    /**
     * The request code comes from the model. With FLAG_UPDATE_CURRENT, an existing PendingIntent
     * for the same code and receiver has its extras replaced, so notifications that share a code
     * share the latest extras.
     */
    private PendingIntent createContentIntent(Context context, NotificationModel model) {

        Intent intent = new Intent(context, MyNotificationReceiver.class);
        intent.putExtra("NotifyAction", "action_notify");
        intent.putExtra("NotifyId", model.mNotifyId);
        // Empty report fields are left out, and the receiver then reads them as null.
        if(!TextUtils.isEmpty(model.mReportMsg)){
            intent.putExtra("reportTitle", model.mReportMsg.toString());
        }
        if(!TextUtils.isEmpty(model.mReportType)){
            intent.putExtra("reportType", model.mReportType);
        }
        if(!TextUtils.isEmpty(model.mReportValue)){
            intent.putExtra("reportValue", model.mReportValue);
        }
        return PendingIntent.getBroadcast(context, model.mPendingIntentRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createCancelIntent(Context context, NotificationModel model) {
        int requestCode = 0;

        Intent intent = new Intent(context, MyNotificationReceiver.class);
        intent.putExtra("NotifyAction", "action_cancel");
        intent.putExtra("NotifyId", model.mNotifyId);
        if(!TextUtils.isEmpty(model.mReportMsg)){
            intent.putExtra("reportTitle", model.mReportMsg.toString());
        }
        if(!TextUtils.isEmpty(model.mReportType)){
            intent.putExtra("reportType", model.mReportType);
        }
        if(!TextUtils.isEmpty(model.mReportValue)){
            intent.putExtra("reportValue", model.mReportValue);
        }
        // The request code is the notify id minus 11 for ids 11 to 18, so 14 gives 3; any other id
        // keeps 0.
        if(model.mNotifyId == 11){
            requestCode = 0;
        }else if(model.mNotifyId == 12){
            requestCode = 1;
        }else if(model.mNotifyId == 13){
            requestCode = 2;
        }else if(model.mNotifyId == 14){
            requestCode = 3;
        }else if(model.mNotifyId == 15){
            requestCode = 4;
        }else if(model.mNotifyId == 16){
            requestCode = 5;
        }else if(model.mNotifyId == 17){
            requestCode = 6;
        }else if(model.mNotifyId == 18){
            requestCode = 7;
        }

        // FLAG_CANCEL_CURRENT drops any earlier delete intent with this request code before
        // creating the new one, so re-posting the same id carries fresh extras.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Posts without any analytics report; a null model returns false before anything is built.
     */
    synchronized public boolean send(NotificationModel model) {
        if (model == null) {
            return false;
        }
        final boolean sendSuccess = showNotification(model);
        return sendSuccess;
    }

    synchronized public boolean sendWithReport(NotificationModel model) {
        if (model == null) {
            return false;
        }
        final boolean sendSuccess = showNotification(model);
        // Only a successful post of id 13 is reported, and a failed report is printed without
        // changing the returned true.
        if (sendSuccess) {
            try {
                if (model.mNotifyId == 13) {
                    reportShown(model);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sendSuccess;
    }

    /**
     * Returns true only once notify returns; any exception while building or posting leaves false
     * and is printed only in debug builds.
     */
    private synchronized boolean showNotification(NotificationModel model) {
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "sendNotification model = %s", model);
        }

        boolean status = false;
        try {
            final Context context = SpaceApplication.getContext();

            final PendingIntent contentIntent = createContentIntent(context, model);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), Layouts.nc_layout_notification_new);
            // The button reuses the content intent, so it sends the same broadcast as tapping the
            // notification body.
            remoteViews.setOnClickPendingIntent(Ids.notify_button, contentIntent);
            try {
                // A bad background color is caught here and only leaves the layout's own
                // background, whereas an unparsable text color below aborts the whole post.
                remoteViews.setInt(Ids.notify_root_layout,"setBackgroundColor", Color.parseColor(JunkTimeConfig.getInstance().getBackgroundColor()));
            }catch (Exception e){
                e.printStackTrace();
            }
            remoteViews.setImageViewResource(Ids.notify_icon, Mipmaps.ic_launcher);
            remoteViews.setTextViewText(Ids.notify_title, model.mTitle);
            remoteViews.setTextColor(Ids.notify_title, Color.parseColor(JunkTimeConfig.getInstance().getTextColor()));
            remoteViews.setTextViewText(Ids.notify_message, model.mContent);
            remoteViews.setTextViewText(Ids.notify_button, model.mRightButtonText);
            // 设置通知的事件消息
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotifyChannels.reminders(context));
            // The delete intent fires when the notification is dismissed and drives
            // MyNotificationReceiver's cancel path.
            PendingIntent deleteIntent = createCancelIntent(context, model);
            builder.setContent(remoteViews)
                    .setTicker(model.mTickerTitle)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(deleteIntent)
                    .setSmallIcon(Drawables.main_notify_small_icon);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting with the model's id replaces any notification already showing under that id.
            notificationManager.notify(model.mNotifyId, builder.build());
            status = true;

        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                e.printStackTrace();
                Throwable throwable = e;
                NLog.printStackTrace(throwable);
            }
        }
        return status;
    }

    private void reportShown(NotificationModel model) {
        // Shown events use kind "2" with category "1", alongside kind "3" for taps and kind "4"
        // for dismissals in MyNotificationReceiver.
        NotificationEvent notificationEvent = new NotificationEvent("2", "1", model.mReportMsg,
                TimeUtils.getReportTime(), model.mReportType, model.mReportValue);
        DataReporter.getInstance().report(notificationEvent);
    }
    
}
