/*
 * Keeps the storage-shortage notification settings in a singleton that is built on first use and
 * stored through JunkNotifyConfigManager. It holds the last send time, two free-space percent
 * thresholds read from the cloud notice-bar config, and the repeat interval. getIntervalMinutes
 * first uses a positive hours-later override, which saveHoursLater writes and clearHoursLater
 * resets. Without one, it uses the cloud frequency, and then a two-day default.
 */
package com.ralrobex.spaceplus.notify.junkstorage;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.junk.JunkNotifyConfigManager;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean.NoticeBarRubbishBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

/*
 * 提示、计算通知的策略
 */
public class StorageConfig extends JunkNotifyConfigManager {

	/**
	 * Volatile so the double-checked lock in getInstance never hands another thread a partly built
	 * object.
	 */
	private static volatile StorageConfig instance = null;

	private StorageConfig() {
	}

	public static StorageConfig getInstance() {
		if (instance == null) {
			synchronized (StorageConfig.class) {
				if (instance == null) {
					instance = new StorageConfig();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取存储空间不足通知上次发送的时间
	 */
	public long getLastNotifyTime() {
		// -1 means no storage notification send time has been stored yet.
		return getLong2("last_sd_storage_insufficient_notify_time", -1L);
	}

	/**
	 * 设定存储空间不足通知的时间
	 */
	public void setLastNotifyTime(long value) {
		putLong("last_sd_storage_insufficient_notify_time", value);
	}

	/**
	 * This is the percent of free space below which storage counts as low. getStorageLevel turns
	 * it into a used-space threshold, so the default 20 means level 2 starts at 80% used.
	 */
	public int getFreeSpacePercent() {
		int result = 20;
		CloudControlNoticeBarBean bean = CloudControlManager.getInstance().getNoticeBarConfig();
		if (bean == null) {
			return result;
		}
		if (bean.rubbish == null) {
			return result;
		}
		if (bean.rubbish.freeSpace == null || TextUtils.isEmpty(bean.rubbish.freeSpace)) {
			return result;
		}

		int percent = StringFormatUtils.toInt(bean.rubbish.freeSpace);
		// A parsed 0 falls back to the default, so the cloud cannot set a 0% threshold this way.
		if (percent == 0) {
			percent = result;
		}

		return percent;
	}

	/**
	 * 无可用空间
	 */
	public int getFreeSpacePercentTwo() {
		// This is the stricter threshold. With the default 5, getStorageLevel reports level 1 from
		// 95% used.
		int result = 5;
		CloudControlNoticeBarBean bean = CloudControlManager.getInstance().getNoticeBarConfig();
		if (bean == null) {
			return result;
		}
		if (bean.rubbish == null) {
			return result;
		}
		if (bean.rubbish.freeSpaceTwo == null || TextUtils.isEmpty(bean.rubbish.freeSpaceTwo)) {
			return result;
		}

		int percent = StringFormatUtils.toInt(bean.rubbish.freeSpaceTwo);
		if (percent == 0) {
			percent = result;
		}

		return percent;
	}

	/**
	 * 获取上次通知和本次通知的间隔
	 */
	public int getIntervalMinutes() {
		int defaultMinutes = 2 * 24 * 60;// 默认2天 每小时60分钟
		// A positive stored override wins and is turned into minutes, e.g. 3 hours gives 180. The
		// -1 left by clearHoursLater is not positive, so it is ignored.
		int hoursLater = getHoursLater3();
		if(hoursLater>0){
			return hoursLater*60;
		}
		
		NoticeBarRubbishBean bean = this.getRubbishBean();
		if (bean == null) {
			return defaultMinutes;
		}
		if (TextUtils.isEmpty(bean.freeSpaceFrequency)) {
			return defaultMinutes;
		}

		// The cloud frequency is taken as minutes as it stands. A parsed 0 falls back to 2880,
		// which is two days.
		int minutes = StringFormatUtils.toInt(bean.freeSpaceFrequency);
		if (minutes == 0) {
			minutes = defaultMinutes;
		}

		return minutes;
	}

	public int getHoursLater3() {
		return getInt2("TYPE_STORAGE_INSUFFICIENT_HOURSE_LATER", -1);
	}

	public void saveHoursLater() {
		// Copies the base hours-later value into a key of its own, which getHoursLater3 reads back
		// for this notification type.
		int hoursLater = super.getHoursLater();
		if (DebugUtils.isDebug()) {
			NLog.e("BaseNotifyConfigManager", "setHoursLaterNotifyFrequencyForJunk  type = %s, hoursLater = %d",
					"TYPE_STORAGE_INSUFFICIENT_HOURSE_LATER", hoursLater);
		}
		putInt("TYPE_STORAGE_INSUFFICIENT_HOURSE_LATER", hoursLater);
	}

	public void clearHoursLater() {
		putInt("TYPE_STORAGE_INSUFFICIENT_HOURSE_LATER", -1);
	}

	@Override
	public boolean isNotifySwitchOff() {
		return super.isNotifySwitchOff();
	}

}
