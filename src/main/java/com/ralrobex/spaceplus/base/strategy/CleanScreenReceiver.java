/*
 * Pauses and resumes the quick-notify status updates as the screen turns off and the user unlocks.
 * On screen off, the status alarm and all quick notifications are cancelled. On user present, the
 * alarm is scheduled again and the notifications are refreshed. Both paths act only when privacy
 * has been accepted and quick notify is enabled.
 */
package com.ralrobex.spaceplus.base.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralrobex.spaceplus.main.misc.PrivacyHelper;
import com.ralrobex.spaceplus.notify.quick.QuickNotifyBarActivity;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyManager;
import com.ralrobex.spaceplus.notify.quick.task.StatusAlarms;

public class CleanScreenReceiver extends BroadcastReceiver {
	/**
	 * Screen on/off and user present reach only receivers registered at run time; the application
	 * registers this one as it starts.
	 */
	public static void register(Context context) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		// Each call registers a new receiver instance, so calling register twice delivers every
		// broadcast twice.
		context.registerReceiver(new CleanScreenReceiver(), filter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			// Screen on takes no action here, so the refresh waits for user present after unlock.
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				if(PrivacyHelper.getInstance().isPrivacyAccepted() && QuickNotifyBarActivity.isQuickNotifyEnabled()) {
					StatusAlarms.cancelStatusAlarm(context);
					QuickNotifyManager.getInstance().cancelAll();
				}
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				if(PrivacyHelper.getInstance().isPrivacyAccepted() && QuickNotifyBarActivity.isQuickNotifyEnabled()) {
					StatusAlarms.scheduleStatusAlarm(context);
					QuickNotifyManager.getInstance().refreshNotifications(context);
				}
			}
		}
	}
}
