/*
 * Handles the broadcasts fired when a reminder notification is tapped or dismissed, keyed by the
 * NotifyId and NotifyAction extras. A dismissal saves that reminder's state through
 * handleNotifyCancel and reports an event of kind "4". Any other action opens the app and reports
 * the open; if a start report is still pending, it also queues the start report and a refresh. It
 * then clears the reminder's state through handleNotifyClick and reports kind "3". Both paths end
 * by canceling the notification and collapsing the status bar, and only ids 11 to 18 carry per-id
 * state or notification events.
 */
package com.ralrobex.spaceplus.notify;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.start.refresh.StartRefresher;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.ReportSwitch;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.TimeUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.NotificationEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.StartEvent;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager;
import com.ralrobex.spaceplus.notify.quick.checks.AppStateChecker;
import com.ralrobex.spaceplus.notify.notifications.appmgt.longtime.AppMgtConfigManager;
import com.ralrobex.spaceplus.notify.cpu.CpuNotifyConfigManager;
import com.ralrobex.spaceplus.notify.junk.oversize.JunkOverSizeConfigManager;
import com.ralrobex.spaceplus.notify.junkstorage.StorageConfig;
import com.ralrobex.spaceplus.notify.junktime.JunkTimeConfig;
import com.ralrobex.spaceplus.notify.ram.insufficient.RamInsufficientConfig;
import com.ralrobex.spaceplus.notify.ram.longtime.RamLongTimeConfig;
import com.ralrobex.spaceplus.notify.screenlock.ScreenLockNotifyConfig;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.common.SystemUtility;
import com.ralsadex.mig.commonframework.task.TaskScheduler;

public class MyNotificationReceiver extends BroadcastReceiver {
	public static final String TAG = MyNotificationReceiver.class.getSimpleName();
    /**
     * Read once when the class loads, so the application context must already be available at that
     * point.
     */
    private static final String packageName = SpaceApplication.getContext().getPackageName();
    /**
     * Assigned in onReceive just before cancelNotification uses it; a call before that throws
     * inside cancelNotification, where the exception is caught.
     */
    public NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing id reads as 0, which no branch treats specially, so such a broadcast still
        // opens or dismisses without any per-id work.
        int notifyId = intent.getIntExtra("NotifyId", 0);
        String action = intent.getStringExtra("NotifyAction");
        String reportTitle = intent.getStringExtra("reportTitle");
        String reportType = intent.getStringExtra("reportType");
        String reportValue = intent.getStringExtra("reportValue");
        // Without an action nothing happens at all: the notification is not canceled and the
        // status bar is not collapsed.
        if (TextUtils.isEmpty(action)){
            return;
        }
        
        // Ignored broadcasts also return before any state change, report or cancel.
        if (SystemUtility.shouldIgnore(context)) {
        	return;
        }
        
        // Only the exact string "action_cancel" takes the dismissal path; "action_notify" and any
        // other non-empty action count as a tap.
        if ("action_cancel".equals(action)){
        	handleNotifyCancel(notifyId);
            // Event category by id: 11 to 13 give "1", 14 and 15 give "2", 16 gives "3", 17 gives
            // "6" and 18 gives "7". The tap branch below uses the same mapping with kind "3"
            // instead of "4".
            if (notifyId == 11 || notifyId == 12 || notifyId == 13) {
            
                NotificationEvent notificationEvent = new NotificationEvent("4","1", reportTitle,TimeUtils.getReportTime(), reportType, reportValue);
                DataReporter.getInstance().report(notificationEvent);
            } else if (notifyId == 14 || notifyId == 15) {
                
                NotificationEvent notificationEvent = new NotificationEvent("4","2", reportTitle,TimeUtils.getReportTime(), reportType, reportValue);
                DataReporter.getInstance().report(notificationEvent);
            } else if (notifyId == 16) {
            	
            	NotificationEvent notificationEvent = new NotificationEvent("4","3", reportTitle,TimeUtils.getReportTime(), reportType, reportValue);
                DataReporter.getInstance().report(notificationEvent);
            } else if (notifyId == 17) {
                NotificationEvent notificationEvent = new NotificationEvent("4", "6", reportTitle, TimeUtils.getReportTime(), reportType, reportValue);
                DataReporter.getInstance().report(notificationEvent);
            } else if (notifyId == 18) {
                NotificationEvent notificationEvent = new NotificationEvent("4", "7", reportTitle, TimeUtils.getReportTime(), reportType, reportValue);
                DataReporter.getInstance().report(notificationEvent);
            }
            
        }else {
            // The app is launched before any reporting, so the launch happens even if a later
            // report call fails.
            openAppForNotification(context, notifyId);
            //打开app  上报打开app
            DataReporter.reportOpen("2");
            //上报应用开启
            if (ReportSwitch.getInstance().isStartPending() && !ReportSwitch.startReported) {
                reportAppStart();
                refreshAfterStart();
            }
            if (notifyId == 11 || notifyId == 12 || notifyId == 13) {
            	
            	NotificationEvent notificationEvent = new NotificationEvent("3", "1", reportTitle,TimeUtils.getReportTime(), reportType, reportValue);
                DataReporter.getInstance().report(notificationEvent);
            } else if (notifyId == 14 || notifyId == 15) {
            	
            	NotificationEvent notificationEvent = new NotificationEvent("3", "2",reportTitle, TimeUtils.getReportTime(), reportType,  reportValue);
                DataReporter.getInstance().report(notificationEvent);
            } else if (notifyId == 16) {
            	
            	NotificationEvent notificationEvent = new NotificationEvent("3", "3", reportTitle,TimeUtils.getReportTime(),  reportType, reportValue);
                DataReporter.getInstance().report(notificationEvent);
            } else if (notifyId == 17) {
                NotificationEvent notificationEvent = new NotificationEvent("3", "6",reportTitle, TimeUtils.getReportTime(), reportType,  reportValue);
                DataReporter.getInstance().report(notificationEvent);
            } else if (notifyId == 18) {
                NotificationEvent notificationEvent = new NotificationEvent("3", "7",reportTitle, TimeUtils.getReportTime(), reportType,  reportValue);
                DataReporter.getInstance().report(notificationEvent);
            }
        }
        // Must be assigned before cancelNotification below, which reads this field.
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        cancelNotification(notifyId);
        // Collapsing runs on both paths, so the shade closes after a tap and after a dismissal.
        collapseStatusBar(context);
    }

    private void reportAppStart() {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                // The pending flag is cleared only after report returns without throwing; on
                // failure it stays set and a later tap tries again.
                try{
                    StartEvent bean = new StartEvent("2");
                    DataReporter.getInstance().report(bean);
                    //修改发送后标志 = false
                    ReportSwitch.getInstance().setStartPending(false);
                }catch (Exception e){
                }

            }
        });
    }

    private void refreshAfterStart() {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                // StartRefresher.refresh runs on the scheduler's thread, and any exception it
                // throws is dropped.
                try {
                    StartRefresher.refresh();
                } catch (Exception e) {
                }
            }
        });
    }

    public void cancelNotification(int notifyId) {
        try {
            notificationManager.cancel(notifyId);
        } catch (Exception e) {
        }
    }
    /**
     * Collapses the status bar panel.
     */
    public static void collapseStatusBar(Context context) {
        // Reaches the "statusbar" service by reflection, calling collapse on API 16 and lower and
        // collapsePanels on newer releases. Any failure along the way is printed and otherwise
        // ignored.
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;

            // API 17 and later use "collapsePanels"
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
    //打开app
    private void openAppForNotification(Context context,int notifyId){
        try {
            // A running process gets the tap routed through ModuleDelegate to the cleaner module
            // with code 101, passing the id under the key "NotiftId". Otherwise the package's own
            // launch intent is started.
            if(AppStateChecker.isAppRunning(context,packageName)){
                if(DebugUtils.isDebug()){
                    NLog.d(TAG,"the app process is alive");
                }
                Bundle bundle = new Bundle();
                // NEW_TASK is required because the context belongs to a receiver, not an activity;
                // CLEAR_TASK drops any activities already in that task.
                bundle.putInt("flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK);
                bundle.putString("action", "com.ralrobex.spaceplus.main.ACTION_NOTIFICATION");
                bundle.putInt("NotiftId", notifyId);
                ModuleDelegate.getInstance().callModule("com.ralrobex.spaceplus.module.cleaner", 101,bundle,context);
            }else{
                if(DebugUtils.isDebug()){
                    NLog.d(TAG,"the app process is dead");
                }
                Intent intent = null;
                if (Build.VERSION.SDK_INT >= 3) {
                    intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ActivityLauncher.startActivity(context, intent);
            }

            // State is cleared only after the launch step returns without throwing; a failed
            // launch leaves the state as it was and prints the exception.
            handleNotifyClick(notifyId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Clears the stored state of the reminder behind each id; id 18 also resets the screen-lock
     * not-clicked count to 0, and unknown ids do nothing.
     */
    private void handleNotifyClick(int notifyId){

        if(notifyId == 11){
            JunkTimeConfig.getInstance().clearHoursLater();
        }else if(notifyId == 12){
            JunkOverSizeConfigManager.getInstance().clearHoursLaterNotifyFrequency();
        }else if(notifyId == 13){
            StorageConfig.getInstance().clearHoursLater();
        }else if(notifyId == 14){
            RamInsufficientConfig.getInstance().clearHoursLaterNotifyFrequency();
        }else if(notifyId == 15){
            RamLongTimeConfig.getInstance().clearHoursLaterNotifyFrequency();
        }else if(notifyId == 16){
            AppMgtConfigManager.getInstance().clearHoursLater();
        }else if(notifyId == 17){
            CpuNotifyConfigManager.getInstance().clearHoursLaterNotifyFrequency();
        }else if(notifyId == 18){
            ScreenLockNotifyConfig.getInstance().clearHoursLaterFrequency();
			//锁屏留存推送点击后处理
            NotifyParamConfigManager.getInstance().setScreenLockNotClickedCount(0);
        }
    }

    /**
     * Runs on dismissal as the counterpart to handleNotifyClick: it saves each reminder's state
     * through its config, with the same id mapping and no effect for ids outside 11 to 18.
     */
    private void handleNotifyCancel(int notifyId){
        if(notifyId == 11){
            JunkTimeConfig.getInstance().saveHoursLater();
        }else if(notifyId == 12){
            JunkOverSizeConfigManager.getInstance().setHoursLaterNotifyFrequency();
        }else if(notifyId == 13){
            StorageConfig.getInstance().saveHoursLater();
        }else if(notifyId == 14){
            RamInsufficientConfig.getInstance().saveHoursLaterNotifyFrequency();
        }else if(notifyId == 15){
            RamLongTimeConfig.getInstance().saveHoursLaterNotifyFrequency();
        }else if(notifyId == 16){
            AppMgtConfigManager.getInstance().saveHoursLaterFrequency();
        }else if(notifyId == 17){
            CpuNotifyConfigManager.getInstance().setHoursLaterNotifyFrequency();
        }else if(notifyId == 18){
            ScreenLockNotifyConfig.getInstance().saveHoursLaterFrequency();
        }
    }
}
