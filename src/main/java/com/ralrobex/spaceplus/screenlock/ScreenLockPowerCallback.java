/*
 * Feeds power events into the manager's locked flag: power state 1 sets it and requests the type 1
 * notice, other states clear it, and battery updates set it to whether the battery is full.
 */
package com.ralrobex.spaceplus.screenlock;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.screenlock.b.PowerStateCallback;

class ScreenLockPowerCallback implements PowerStateCallback {

	final ScreenLockManager manager;

	ScreenLockPowerCallback(ScreenLockManager manager) {
		this.manager = manager;
	}

	@Override
	public void onPowerStateChanged(int state) {
		manager.locked = state == 1;
		if (manager.locked) {
			manager.tryShowFunctionNotice(SpaceApplication.getContext(), 1);
		}
	}

	@Override
	public void onBatteryChanged(boolean isFull, int percentage) {
		manager.locked = isFull;
	}
}
