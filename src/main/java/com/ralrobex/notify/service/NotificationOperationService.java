/*
 * Hosts the INotifyRemoteService binder that NotificationMonitorService binds to, and forwards
 * each call to NotifyDataCenter, NotifyEventDispatcher or NotifyMenuRefresher. It also drives the
 * listener through start commands. action_start_monitor_service syncs data on a TaskScheduler task
 * and then requests clear_notification, while it re-toggles the listener component and sends it
 * action_start. clear_notification sends the listener action_remove_old_notification. On API 18
 * and below neither action is handled.
 */
package com.ralrobex.notify.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.ralrobex.notify.menu.NotifyMenuRefresher;
import com.ralrobex.notify.sync.NotifyDataSync;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.data.NotifyEventDispatcher;
import com.ralrobex.notify.data.model.NotifyEntity;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.task.TaskScheduler;

/**
 * 提供aidl的实现
 */
public class NotificationOperationService extends Service {

    /**
     * Each method delegates to a singleton, so answers come from that shared data and not from
     * state held in this service.
     */
    private final INotifyRemoteService.Stub binder = new INotifyRemoteService.Stub() {
        @Override
        public void onServiceConnected() throws RemoteException {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationOperationService", "onServiceConnected");
            }
        }

        @Override
        public boolean isSwitchOn() throws RemoteException {
            // The listener reads a false here, or a failed call, as switch off, and then removes
            // nothing and skips bar scans.
            return NotifyDataCenter.getInstance().isInterceptSwitchOn(NotificationOperationService.this);
        }

        @Override
        public void postNotifyEntity(NotifyEntity entity) throws RemoteException {
            NotifyDataCenter.getInstance().addNotifyEntity(entity);
        }

        @Override
        public boolean isIntercept(String packageName) throws RemoteException {
            return NotifyDataCenter.getInstance().isInterceptionOn(packageName);
        }

        @Override
        public void onBind() throws RemoteException {
            NotifyMenuRefresher.refresh(getApplicationContext());
        }

        @Override
        public void postNotifyScreenLockEntity(NotifyEntity entity) throws RemoteException {
            // Receives the notifications that the listener leaves in the bar because of the
            // per-package setting.
            NotifyEventDispatcher.getInstance().dispatchNotify(entity);
        }
    };


    /**
     * Both starters send explicit intents to this service; the action picks the branch in
     * onStartCommand.
     */
    public static void startClearNotification(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationOperationService.class);
        intent.setAction("clear_notification");
        context.startService(intent);
    }

    public static void startMonitorService(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationOperationService.class);
        intent.setAction("action_start_monitor_service");
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // At API 18 and below no action is handled, which matches the listener removing
            // nothing there.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
                return super.onStartCommand(intent, flags, startId);

            String actionStr = intent.getAction();
            if ("clear_notification".equals(actionStr)) {
                /**
                 * 移除通知
                 */
                sendRemoveOldNotification();
            } else if ("action_start_monitor_service".equals(actionStr)) {

                // The sync runs on a TaskScheduler task, and the clear request that replays the
                // bar is sent only after the sync returns.
                TaskScheduler.execute(new Runnable() {
                    public void run() {
                        NotifyDataSync.sync();
                        NotificationOperationService.startClearNotification(NotificationOperationService.this);
                        if (DebugUtils.isDebug()) {
                            NLog.d("NotificationOperationService", "data sync success");
                        }

                    }
                });
                // A SecurityException from the component toggle or from startService is caught, so
                // the start command still returns normally.
                try {
                    enableAndStartMonitor();
                } catch (SecurityException e) {
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendRemoveOldNotification() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), NotificationMonitorService.class);
        intent.setAction("action_remove_old_notification");
        startService(intent);
    }


    private void enableAndStartMonitor() {

        // The component is switched off and then on with DONT_KILL_APP, so the listener is
        // re-registered without killing this process; the action_start intent then makes it bind
        // back here and scan the bar.
        setListenerEnabled(false);
        setListenerEnabled(true);
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), NotificationMonitorService.class);
        intent.setAction("action_start");
        startService(intent);

    }

    /**
     * 启用/禁用NotificationMonitorService
     */
    private void setListenerEnabled(boolean enabled) {
        PackageManager manager = getPackageManager();
        manager.setComponentEnabledSetting(
                new ComponentName(this, NotificationMonitorService.class),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
