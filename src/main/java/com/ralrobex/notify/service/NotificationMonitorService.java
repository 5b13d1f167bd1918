/*
 * Listens to posted status-bar notifications and routes each one, over an AIDL binding to
 * NotificationOperationService, by two filter chains. A notification that passes every check is
 * cancelled here and sent to postNotifyEntity. One kept only by the per-package setting goes to
 * postNotifyScreenLockEntity. Notifications that arrive before the binding is up are re-polled
 * every 50 ms through delayNotification. checkNotificationBar replays the notifications already
 * showing through onNotificationPosted, but only after an external bind and with the remote switch
 * on. Binders that pass bind_entry "screen_lock" get a separate binder, which cancels
 * notifications by key or by package, tag and id.
 */
package com.ralrobex.notify.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.ralrobex.notify.util.NotificationTextParser;
import com.ralrobex.notify.data.model.NotifyEntity;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;
import com.ralsadex.framework.log.NLog;

/**
 * 系统通知清理
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationMonitorService extends NotificationListenerService {

    /**
     * Created with the looper of the thread that constructs the service; delayed retries, the
     * post-bind scan and the post-connect scan are all queued on it.
     */
    Handler handler = new Handler();
    /**
     * Null until onServiceConnected, and null again after a disconnect or onDestroy; remote calls
     * either check it or run only after aidlConnected was seen true.
     */
    INotifyRemoteService remoteService;
    /**
     * One counter is shared by all notifications waiting in delayNotification. It is reset when
     * one of them finds the connection up or when one is dropped.
     */
    int retryCount = 0;
    /**
     * Set true only in onServiceConnected and false on disconnect; it decides whether a posted
     * notification is handled at once or queued for retry.
     */
    boolean aidlConnected = false;    //连接Aidl
    /**
     * Stops onNotificationPosted from starting a second bind while one is pending; cleared on
     * connect, on disconnect or when bindService fails.
     */
    boolean connecting = false;       //正在连接Aidl
    /**
     * Set while the bar is being scanned so an overlapping checkNotificationBar returns at once;
     * the finally block clears it even on an early return or an exception.
     */
    private boolean checkingBar = false;
    /**
     * Set by any bind without the screen_lock extra; until then checkNotificationBar does nothing.
     */
    private boolean hasExternalBind = false;
    /**
     * Non-null while a bindService request is held; onDestroy uses it to unbind.
     */
    private ServiceConnection serviceConnection;


    /**
     * Returned to screen_lock binders so they can dismiss a shown notification; the key variant
     * does nothing below API 21, where key-based cancel is not available.
     */
    private final IRemoveNotificationItem.Stub removeItemBinder = new IRemoveNotificationItem.Stub() {
        @Override
        public void removeNotificationMsg(String key) throws RemoteException {
            if (DebugUtils.isDebug()) {
                NLog.i("TAG", key);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cancelNotification(key);
            }
        }

        @Override
        public void removeNotificationMsgParams(String pkg, String tag, int id) throws RemoteException {
            NotificationMonitorService.this.cancelNotification(pkg, tag, id);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //启动ACTION_START
        //启动后状态栏已有的通知
        if (null != intent) {
            String actionName = intent.getAction();
            // action_start comes from NotificationOperationService.enableAndStartMonitor and both
            // binds and scans; action_remove_old_notification comes from its clear_notification
            // handling and only scans.
            if ("action_start".equals(actionName)) {
                bindRemoteService();
                checkNotificationBar();
                if (DebugUtils.isDebug()) {
                    NLog.d("NotificationMonitorService", "ACTION_START");
                }
            } else if ("action_remove_old_notification".equals(actionName)) {
                checkNotificationBar();
                if (DebugUtils.isDebug()) {
                    NLog.d("NotificationMonitorService", "ACTION_REMOVE_OLD_NOTIFICATION");
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (null == sbn)
            return;

        if (DebugUtils.isDebug()) {
            NLog.d("NotificationMonitorService", "onNotificationPosted\u3000isAidlConnect : %b , package : %s", aidlConnected, sbn.getPackageName());
        }

        // When connected, the notification is handled straight away; otherwise a bind is started
        // if none is pending, and the notification is queued for retry.
        if (aidlConnected) {
            handleNotification(sbn);
        } else {
            if (!connecting) {
                connecting = true;
                bindRemoteService();
            }
            delayNotification(sbn);
        }
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (DebugUtils.isDebug()) {
            NLog.d("NotificationMonitorService", "onBind");
        }

        // The extra value screen_lock selects the removal binder; any other bind, including one
        // with no extra, is treated as the listener bind.
        String bundleType = intent.getStringExtra("bind_entry");
        IBinder binder;
        if (!TextUtils.isEmpty(bundleType) && "screen_lock".equals(bundleType)) {
            binder = removeItemBinder;
        } else {
            // The runnable runs only after this method has set hasExternalBind, so the scan it
            // triggers is not stopped by that flag; it first tells the remote side about the bind.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null != remoteService) {
                            remoteService.onBind();
                        }
                    } catch (RemoteException e) {
                        if (DebugUtils.isDebug()) {
                            NLog.printStackTrace(e);
                        }
                    }
                    checkNotificationBar();
                }
            }, 100L);
            hasExternalBind = true;
            // super.onBind returns the listener binder through which the system delivers
            // notification callbacks.
            binder = super.onBind(intent);
        }

        return binder;
    }

    /**
     * Does nothing while a binding is held. After a disconnect the binding stays in place and
     * reconnects when the remote service comes back.
     */
    private void bindRemoteService() {
        if (serviceConnection == null) {
            // onServiceConnected stores the proxy, marks the link up and posts a bar scan, so
            // notifications already showing are processed once remote calls are possible.
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    if (DebugUtils.isDebug()) {
                        NLog.d("NotificationMonitorService", "onServiceDisconnected");
                    }
                    aidlConnected = false;
                    connecting = false;
                    remoteService = null;
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    if (DebugUtils.isDebug()) {
                        NLog.d("NotificationMonitorService", "onServiceConnected");
                    }
                    remoteService = INotifyRemoteService.Stub.asInterface(service);
                    if (remoteService != null) {
                        try {
                            remoteService.onServiceConnected();
                        } catch (RemoteException e) {
                            if (DebugUtils.isDebug()) {
                                NLog.printStackTrace(e);
                            }
                        }
                    }
                    aidlConnected = true;
                    connecting = false;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkNotificationBar();
                        }
                    });
                }
            };
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), NotificationOperationService.class);
            // BIND_AUTO_CREATE starts NotificationOperationService if it is not running; on a
            // false result the connection is dropped so the next call tries again.
            boolean result = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (!result) {
                connecting = false;
                serviceConnection = null;
            }
        }
    }

    final void checkNotificationBar() {
        // isRemoteSwitchOn returns false while remoteService is null, so this test also rejects
        // the unconnected case.
        if (!(hasExternalBind && isRemoteSwitchOn()))
            return;

        if (checkingBar || null == remoteService)
            return;

        checkingBar = true;

        try {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "checkNotificationBar");
            }
            // A null array ends the scan; the finally block still clears checkingBar.
            StatusBarNotification[] sbns = getActiveNotifications();
            if (null == sbns)
                return;

            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "sbn size : %d", sbns.length);
            }

            for (StatusBarNotification sbn : sbns) {
                // Only packages the remote side reports through isIntercept are replayed, each
                // through onNotificationPosted, so they get the same handle-or-queue decision as
                // new posts; an exception from any remote call ends the rest of the loop.
                if (null != sbn && remoteService.isIntercept(sbn.getPackageName())) {
                    onNotificationPosted(sbn);
                }
            }

        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        } finally {
            checkingBar = false;
        }


    }

    /**
     * Uses the key-based cancel from API 21 and package, tag and id below that; failures are
     * swallowed, so handleNotification still posts the entity.
     */
    private void removeNotification(StatusBarNotification sbn) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cancelNotification(sbn.getKey());
            } else {
                cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
            }

        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }


    /**
     * Returns false when not connected or when the remote call fails, so a broken link reads as
     * switch off.
     */
    private boolean isRemoteSwitchOn() {
        boolean isOn = false;
        try {
            if (null != remoteService) {
                isOn = remoteService.isSwitchOn();
                if (DebugUtils.isDebug()) {
                    NLog.d("NotificationMonitorService", "mRemoteService is not null on : %b", isOn);
                }
            }

        } catch (RemoteException e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        if (DebugUtils.isDebug()) {
            NLog.d("NotificationMonitorService", "isSwitchOn %b", isOn);
        }
        return isOn;
    }

    /**
     * Returns true, leaving the notification in the bar, at the first match among: API 18 or
     * lower, the ongoing or no-clear flag, an id equal to NotifyBoxResLayouts.notifybox_resident,
     * switch off, a rejection by NotificationTextParser.isInterceptAllowed, or a progress or empty
     * notification; it returns false only when every check passes.
     */
    private boolean shouldIntercept(StatusBarNotification sbn) {
        boolean shouldIntercept = true;
        if (DebugUtils.isDebug()) {
            NLog.d("NotificationMonitorService", "intercept package : %s", sbn.getPackageName());
        }

        // At API 18 and below everything is kept, so removal only happens from API 19 on.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "intercept version");
            }

        } else if ((sbn.getNotification().flags & Notification.FLAG_ONGOING_EVENT) == Notification.FLAG_ONGOING_EVENT ||
                (sbn.getNotification().flags & Notification.FLAG_NO_CLEAR) == Notification.FLAG_NO_CLEAR) {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "intercept ongoing");
            }

        } else if (sbn.getId() == NotifyBoxResLayouts.notifybox_resident) {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "intercept self");
            }

        } else if (!isRemoteSwitchOn()) {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "intercept switch off");
            }

        } else if (!NotificationTextParser.isInterceptAllowed(remoteService, sbn.getPackageName())) {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "intercept from setting");
            }

        } else if (NotificationTextParser.isProgressOrEmpty(sbn)) {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "intercept progress or empty");
            }

        } else {
            shouldIntercept= false;
        }
        return shouldIntercept;
    }

    /**
     * The same chain as shouldIntercept without the isInterceptAllowed step; it returns false
     * exactly for notifications that shouldIntercept kept only because of that per-package check.
     */
    private boolean shouldInterceptWithoutSetting(StatusBarNotification sbn) {
        boolean shouldIntercept = true;

        if (DebugUtils.isDebug()) {
            NLog.d("NotificationMonitorService", "intercept package : %s", sbn.getPackageName());
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "intercept version");
            }
        } else if ((sbn.getNotification().flags & Notification.FLAG_ONGOING_EVENT) == Notification.FLAG_ONGOING_EVENT ||
                (sbn.getNotification().flags & Notification.FLAG_NO_CLEAR) == Notification.FLAG_NO_CLEAR) {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "intercept ongoing");
            }

        } else if (sbn.getId() == NotifyBoxResLayouts.notifybox_resident) {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "intercept self");
            }

        } else if (!isRemoteSwitchOn()) {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "intercept switch off");
            }

        }else if (NotificationTextParser.isProgressOrEmpty(sbn)) {
            if (DebugUtils.isDebug()) {
                NLog.d("NotificationMonitorService", "intercept progress or empty");
            }

        } else {
            shouldIntercept= false;
        }
        return shouldIntercept;
    }

    /**
     * For a single queued notification, the counter reaches 51 on the 51st miss, and the 52nd run,
     * about 2.6 s after queuing, drops it.
     */
    final void delayNotification(final StatusBarNotification sbn) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (retryCount > 50) {
                    if (DebugUtils.isDebug()) {
                        NLog.d("NotificationMonitorService", "delayNotification MAX_RETRY");
                    }
                    retryCount = 0;
                    return;
                }
                if (aidlConnected) {
                    retryCount = 0;
                    handleNotification(sbn);
                } else {
                    retryCount++;
                    delayNotification(sbn);
                    if (DebugUtils.isDebug()) {
                        NLog.d("NotificationMonitorService", "retryTime : %d", retryCount);
                    }
                }
            }
        }, 50L);
    }

    /**
     * A notification kept only by the per-package setting is sent to postNotifyScreenLockEntity
     * and stays in the bar; one kept for any other reason is ignored; one that passes every check
     * is cancelled and then sent to postNotifyEntity.
     */
    final void handleNotification(StatusBarNotification sbn) {
        if (shouldIntercept(sbn)) {
            if (!shouldInterceptWithoutSetting(sbn)) {
                NotifyEntity entity = new NotifyEntity(sbn);
                //不在黑名单中
                try {
                    remoteService.postNotifyScreenLockEntity(entity);

                    if (DebugUtils.isDebug()) {
                        NLog.i("NotificationMonitorService", entity.title + " === " + entity.text);
                    }
                } catch (RemoteException e) {
                    if (DebugUtils.isDebug()) {
                        NLog.printStackTrace(e);
                    }

                }
            }
        } else {
            //清除通知
            removeNotification(sbn);
            NotifyEntity entity = new NotifyEntity(sbn);
            try {
                // The cancel has already happened, so a RemoteException here leaves the
                // notification removed without an entity posted.
                remoteService.postNotifyEntity(entity);
                if (DebugUtils.isDebug()) {
                    NLog.d("NotificationMonitorService", "postNotifyEntity");
                }
            } catch (RemoteException e) {
                if (DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding only when a connection exists keeps unbindService from throwing
        // IllegalArgumentException for a connection that was never registered.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
            remoteService = null;
        }

    }
}
