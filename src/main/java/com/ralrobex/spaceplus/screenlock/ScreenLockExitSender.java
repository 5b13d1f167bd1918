/*
 * Sends the screen-lock exit actions as app-local broadcasts, which ExitActionReceiver turns back
 * into notice types: state 4 sends the antivirus exit action, state 3 the app-lock one, and any
 * other state sends nothing.
 */
package com.ralrobex.spaceplus.screenlock;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralrobex.spaceplus.app.SpaceApplication;

public class ScreenLockExitSender {
	private static int currentState = -1;
	public static void sendExitBroadcast(int state) {
		String action = null;
		if (state == 4) {
			action = "com.ralrobex.spaceplus.screenlock.antivirus.exit";
		} else if (state == 3) {
			action = "com.ralrobex.spaceplus.screenlock.applock.exit";
		}
		if (action != null) {
			Intent intent = new Intent(action);
			LocalBroadcastManager.getInstance(SpaceApplication.getContext()).sendBroadcast(intent);
		}
	}

	public static void setCurrentState(int state) {
		currentState = state;
	}
}
