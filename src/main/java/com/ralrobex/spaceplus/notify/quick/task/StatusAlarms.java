/*
 * Schedules the one-shot alarm that starts StatusService, or starts that service directly. Every
 * alarm method builds the same PendingIntent (same class, request code 8888), so a cancel matches
 * any alarm set earlier and a new alarm replaces the old one. scheduleStatusAlarm arms the alarm
 * only when the app's monitor accessibility service is off, picking a short delay with the screen
 * on and a long one with it off. Errors are swallowed and logged only in debug mode.
 */
package com.ralrobex.spaceplus.notify.quick.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyActions;
import com.ralrobex.spaceplus.notify.quick.checks.AccessibilityChecker;
import com.ralsadex.framework.log.NLog;

/**
 * 根据锁屏与亮屏选择不同的定时时间调度状态服务
 **/
public class StatusAlarms {


    public static void scheduleStatusAlarm(Context c) {
        try {
            // When the accessibility service is enabled, nothing is scheduled here, and an alarm
            // already pending is left as it is.
            if (!AccessibilityChecker.isAccessibilityServiceEnabled(c, c.getPackageName(), QuickNotifyActions.getAccessibilityServiceName())) {
                AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent();
                intent.setClass(c, StatusService.class);
                intent.putExtra("type", 0);
                // PendingIntent matching ignores extras, so the type 0 extra does not tell this
                // alarm apart; FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
                PendingIntent pendingIntentAlarm = PendingIntent.getService(c, 8888, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Cancelling first leaves at most one pending alarm.
                am.cancel(pendingIntentAlarm);
                // 15000 ms (15 s) with the screen on, 3600000 ms (1 h) with it off; for example,
                // screen off at time T fires at T + 3600000.
                long millis = isScreenOn2(c) ? 15000 : (long) (3600000);
                // set is one-shot and may be delayed by the system on recent Android versions; a
                // later alarm needs another schedule call.
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + millis, pendingIntentAlarm);
            }
        } catch (Throwable e) {
            if (DebugUtils.isDebugMode()) {
                NLog.printStackTrace(e);
            }

        }
    }

    /**
     * Arms the same alarm 200 ms from now, skipping the accessibility check.
     */
    public static void scheduleStatusAlarmNow(Context c) {
        try {
            AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent();
            intent.setClass(c, StatusService.class);
            intent.putExtra("type", 0);
            PendingIntent pendingIntentAlarm = PendingIntent.getService(c, 8888, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            am.cancel(pendingIntentAlarm);
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 200, pendingIntentAlarm);
        } catch (Throwable e) {
            if (DebugUtils.isDebugMode()) {
                NLog.printStackTrace(e);
            }

        }
    }

    /**
     * Cancels the pending alarm; it takes effect because the PendingIntent built here matches the
     * one used for scheduling.
     */
    public static void cancelStatusAlarm(Context c) {
        try {
            AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent();
            intent.setClass(c, StatusService.class);
            intent.putExtra("type", 0);
            PendingIntent pendingIntentAlarm = PendingIntent.getService(c, 8888, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            am.cancel(pendingIntentAlarm);
        } catch (Throwable e) {
            if (DebugUtils.isDebugMode()) {
                NLog.printStackTrace(e);
            }
        }
    }


    public static boolean isScreenOn2(Context cx) {
        boolean isScreenOn = ((PowerManager) cx.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        return isScreenOn;
    }

    public static void cancelStatusAlarmForApp() {
        Context c = SpaceApplication.getContext();
        cancelStatusAlarm(c);

    }

    public static void scheduleStatusAlarmForApp() {
        Context c = SpaceApplication.getContext();
        scheduleStatusAlarm(c);

    }

    /**
     * Starts StatusService at once with type 1, without the alarm. Newer Android may refuse
     * startService for an app in the background, and that exception is absorbed.
     */
    public static void requestStatusUpdate() {
        try {
            Context context = SpaceApplication.getContext();
            Intent intent = new Intent();
            intent.setClass(context, StatusService.class);
            intent.putExtra("type", 1);
            context.startService(intent);
        } catch (Throwable e) {
            if (DebugUtils.isDebugMode()) {
                NLog.printStackTrace(e);
            }

        }
    }


}
