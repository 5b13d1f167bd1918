/*
 * Runnable that, when run, starts the notification monitor service with the context it was built
 * with, so the start can be posted to a handler and run later.
 */
package com.ralrobex.notify.data;

import android.content.Context;

import com.ralrobex.notify.service.NotificationOperationService;

/**
 * Starts the notification operation service.
 */
class NotifyServiceStarter implements Runnable {

    final Context context;
    final NotifyDataCenter dataCenter;

    NotifyServiceStarter(NotifyDataCenter dataCenter, Context context) {
        this.dataCenter = dataCenter;
        this.context = context;
    }

    @Override
    public void run() {
        NotificationOperationService.startMonitorService(this.context);
    }
}
