/*
 * Lazily created singleton that holds screen-lock notification settings in the key-value storage
 * inherited from NotificationBarConfig. Each cloud value comes from the screenlock bean, and
 * getScreenLockBean calls loadConfig before reading cloudConfig. saveHoursLaterFrequency copies
 * the cloud hoursLater into storage. getDayFrequencyMinutes then returns that many hours in
 * minutes until clearHoursLaterFrequency writes -1. The last notify time is stored under its own
 * key.
 */
package com.ralrobex.spaceplus.notify.screenlock;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.NotificationBarConfig;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

/**
 * 锁屏配置
 */

public class ScreenLockNotifyConfig extends NotificationBarConfig {

	/**
	 * volatile together with the double-checked lock in getInstance creates a single instance and
	 * lets other threads see it only once it is fully built.
	 */
	private static volatile ScreenLockNotifyConfig instance = null;

	private ScreenLockNotifyConfig() {

	}

	public static ScreenLockNotifyConfig getInstance() {
		if (instance == null) {
			synchronized (ScreenLockNotifyConfig.class) {
				if (instance == null) {
					instance = new ScreenLockNotifyConfig();
				}
			}
		}
		return instance;
	}

	public long getLastNotifyScreenLockTime() {
		// Returns -1 when no time has been stored.
		return getLong2("last_notify_screen_lock_time", -1L);
	}

	public void setLastNotifyScreenLockTime(long screenlockTime) {
		putLong("last_notify_screen_lock_time", screenlockTime);
	}

	/**
	 * Result is in minutes. A positive hoursLater stored by a dismissal wins, e.g. 6 gives 360.
	 * Otherwise dayFrequency is read, and it is used as minutes without conversion.
	 */
	public int getDayFrequencyMinutes() {
		int interval = 60 * 24; //默认一天一次
		int hoursLater = getInt2("TYPE_SCREEN_LOCK_HOURSE_LATER", -1);
		if (hoursLater > 0) {
			interval = hoursLater * 60;
		} else {
			CloudControlNoticeBarBean.NoticeBarScreenLockBean screenLockBean = getScreenLockBean();
			if (screenLockBean != null && !TextUtils.isEmpty(screenLockBean.dayFrequency)) {
				int result = StringFormatUtils.toInt(screenLockBean.dayFrequency);
				// A dayFrequency that converts to 0 keeps the default of 1440 minutes.
				if (result != 0) {
					interval = result;
				}
			}
		}
		return interval;
	}

	/**
	 * Returns the cloud hoursLater in hours. It falls back to 24 when the bean or value is missing
	 * or empty, or when the value converts to 0. For example, "6" gives 6.
	 */
	public int getHoursLater() {
		int interval = 24; //默认一天一次
		CloudControlNoticeBarBean.NoticeBarScreenLockBean screenLockBean = getScreenLockBean();
		if (screenLockBean != null && !TextUtils.isEmpty(screenLockBean.hoursLater)) {
			int result = StringFormatUtils.toInt(screenLockBean.hoursLater);
			if (result != 0) {
				interval = result;
			}
		}
		return interval;
	}

	/**
	 * Stores the current cloud hoursLater so that getDayFrequencyMinutes prefers it. For example,
	 * 6 becomes 360 minutes.
	 */
	public void saveHoursLaterFrequency() {
		int hoursLater = getHoursLater();
		if (DebugUtils.isDebug()) {
			NLog.e("BaseNotifyConfigManager", "setHoursLaterNotifyFrequencyForScreenLock  type = %s, hoursLater = %d",
					"TYPE_SCREEN_LOCK_HOURSE_LATER", hoursLater);
		}
		putInt("TYPE_SCREEN_LOCK_HOURSE_LATER", hoursLater);

	}

	/**
	 * -1 is not positive, so afterwards getDayFrequencyMinutes falls back to dayFrequency.
	 */
	public void clearHoursLaterFrequency() {
		putInt("TYPE_SCREEN_LOCK_HOURSE_LATER", -1);
	}

	/**
	 * The switch counts as closed unless barSwitch is exactly "1". A missing bean or any other
	 * value leaves it closed.
	 */
	public boolean isSwitchClosed() {
		boolean closed = true;
		CloudControlNoticeBarBean.NoticeBarScreenLockBean screenLockBean = getScreenLockBean();
		if (screenLockBean != null) {
			if (DebugUtils.isDebug()) {
				NLog.d("BaseNotifyConfigManager", "checkNotifySwitch barSwitch = %s", screenLockBean.barSwitch);
			}

			if ("0".equals(screenLockBean.barSwitch)) {
				closed = true;
			} else if ("1".equals(screenLockBean.barSwitch)) {
				closed = false;
			}
		}
		return closed;
	}

	public CloudControlNoticeBarBean.NoticeBarScreenLockBean getScreenLockBean () {

		loadConfig();

		CloudControlNoticeBarBean.NoticeBarScreenLockBean screenLockBean = null;
		if (cloudConfig != null && cloudConfig.screenlock != null) {
			screenLockBean = cloudConfig.screenlock;
		}
		return screenLockBean;
	}

	/**
	 * Returns the same minutes as getDayFrequencyMinutes, including any stored hoursLater.
	 */
	public int getIntervalMinutes () {
		return getDayFrequencyMinutes();
	}

	/**
	 * The default is 4320 minutes, or three days. A nonzero cloud hour1 is returned as is, without
	 * unit conversion.
	 */
	public int getHour1Minutes () {
		int interval = 24*3*60; //默认三天一次
		CloudControlNoticeBarBean.NoticeBarScreenLockBean screenLockBean = getScreenLockBean();
		if (screenLockBean != null && !TextUtils.isEmpty(screenLockBean.hour1)) {
			int result = StringFormatUtils.toInt(screenLockBean.hour1);
			if (result != 0) {
				interval = result;
			}
		}
		return interval;
	}

}
