package com.ralrobex.spaceplus.notify.quick.task;

import android.app.IntentService;
import android.content.Intent;

import com.ralrobex.spaceplus.notify.quick.QuickNotifyBarActivity;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyManager;

/**
 * Run by the status alarm ("type" 0) or at once on request ("type" 1): draws the quick bar again
 * with the current states and, while the bar is on, sets the next alarm.
 */
public class StatusService extends IntentService {

    public StatusService() {
        super(StatusService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        QuickNotifyManager.getInstance().startNotification(getApplicationContext(), false);
        if (QuickNotifyBarActivity.isQuickNotifyEnabled()) {
            StatusAlarms.scheduleStatusAlarm(getApplicationContext());
        }
    }
}
