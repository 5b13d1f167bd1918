/*
 * Process-wide singleton that sets up screen-lock behavior in the main process and decides when to
 * launch the function notice. initIfMainProcess starts the lock service if enabled, registers the
 * power callback and an exit-action receiver, then syncs stored lock state. Both callbacks funnel
 * into tryShowFunctionNotice, which checks a never-show flag, the enabled state, a per-type count
 * against a cloud limit, and exclusion between types 3 and 4.
 */
package com.ralrobex.spaceplus.screenlock;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.screenlock.b.PowerStateCallback;
import com.ralrobex.spaceplus.screenlock.b.PowerStateMonitor;
import com.ralrobex.spaceplus.screenlock.service.ScreenLockService;
import com.ralrobex.spaceplus.screenlock.a.ScreenLockSettings;
import com.ralrobex.spaceplus.screenlock.ui.FunctionNoticeActivity;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlScreenLockBean;
import com.ralrobex.spaceplus.util.CloudControlManager;

public class ScreenLockManager {

	private static volatile ScreenLockManager instance;

	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * instance, and the second check inside the lock stops two threads from each creating one.
	 */
	public static ScreenLockManager getInstance() {
		if (instance == null) {
			synchronized (ScreenLockManager.class) {
				if (instance == null) {
					instance = new ScreenLockManager();
				}
			}
		}
		return instance;
	}

	private PowerStateCallback stateListener;
	/**
	 * Written directly by ScreenLockPowerCallback as power and battery events arrive; setLocked
	 * and isLocked give outside access.
	 */
	boolean locked = false;

	private ScreenLockManager() {
	}

	private void registerStateListener() {
		// The null check keeps the power callback registered at most once per manager.
		if (stateListener == null) {
			stateListener = new ScreenLockPowerCallback(this);
			PowerStateMonitor.register(SpaceApplication.getContext(), stateListener);
		}
	}

	private void registerExitReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ralrobex.spaceplus.screenlock.antivirus.exit");
		filter.addAction("com.ralrobex.spaceplus.screenlock.applock.exit");
		LocalBroadcastManager.getInstance(SpaceApplication.getContext()).registerReceiver(new ExitActionReceiver(this), filter);
	}

	private static String getProcessName(Context context) {
		int myPid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == myPid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

    /**
     * 仅在主进程初始化
     */
	public void initIfMainProcess(String packageName) {
		String processName = getProcessName(SpaceApplication.getInstance());
		// A null process name, returned when no running process matches this pid, counts as not
		// the main process.
		boolean mainProcess = processName != null && processName.equals(packageName);
		if (mainProcess) {
            //自动拉起服
            if (ScreenLockSettings.getEnableState() == 1) {
                ScreenLockService.start(SpaceApplication.getInstance());
            }
			registerStateListener();
			registerExitReceiver();
            //同步屏锁状态
            ScreenLockSettings.syncLockState();
		}
	}

	public void tryShowFunctionNotice(Context context, int type) {
		Boolean neverShow = ScreenLockSettings.getNeverShowChargingNotice();
		if (neverShow != null && neverShow) {
			return;
		}
		if (ScreenLockSettings.getEnableState() == 1) {
			return;
		}
		// The count is compared with a per-type limit from cloud config; with no config or no
		// matching entry the limit stays 0, so any count of 0 or more returns without showing.
		int times = ScreenLockSettings.getFunctionNoticeTimes(type);
		int limit = 0;
		CloudControlScreenLockBean bean = CloudControlManager.getInstance().getScreenLockConfig();
		if (bean != null) {
			switch (type) {
				case 1:
					limit = bean.chargePopup != null ? bean.chargePopup.dayFrequency : 0;
					break;
				case 4:
					limit = bean.exitKillvirusPopup != null ? bean.exitKillvirusPopup.frequency : 0;
					break;
				case 3:
					limit = bean.settingPopup != null ? bean.settingPopup.frequency : 0;
					break;
			}
		}
        if (times >= limit) {
            return;
        }
		// Types 3 and 4 exclude each other: once either exit notice has a count above 0, the other
		// is never launched.
		if (type == 3) {
			if (ScreenLockSettings.getFunctionNoticeTimes(4) > 0) {
				return;
			}
		} else if (type == 4) {
			if (ScreenLockSettings.getFunctionNoticeTimes(3) > 0) {
				return;
			}
		}
		switch (type) {
			case 1:
			case 3:
			case 4:
				FunctionNoticeActivity.launch(context, type);
				break;
		}
	}
}
