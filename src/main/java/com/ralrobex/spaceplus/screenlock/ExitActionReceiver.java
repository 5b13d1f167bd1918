/*
 * Maps the two local exit broadcasts to function-notice types and hands them to the manager: the
 * antivirus exit action becomes type 4, the app-lock exit action type 3, and any other action is
 * ignored.
 */
package com.ralrobex.spaceplus.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitActionReceiver extends BroadcastReceiver {

	final ScreenLockManager manager;

	ExitActionReceiver(ScreenLockManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.ralrobex.spaceplus.screenlock.antivirus.exit".equals(action)) {
			manager.tryShowFunctionNotice(context, 4);
		} else if ("com.ralrobex.spaceplus.screenlock.applock.exit".equals(action)) {
			manager.tryShowFunctionNotice(context, 3);
		}
	}
}
