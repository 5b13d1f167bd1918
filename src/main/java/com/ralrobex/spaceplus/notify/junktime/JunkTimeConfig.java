/*
 * Settings singleton for the notification about junk left uncleaned for a long time. It holds the
 * last send time, the number of days without cleaning before it fires, and the repeat interval in
 * minutes. Both interval getters start from local defaults and use cloud notice-bar values only
 * when they are present and parse to nonzero. getIntervalMinutes checks a positive hours-later
 * value first, which saveHoursLater stores under a key of its own.
 */
package com.ralrobex.spaceplus.notify.junktime;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.config.AppSettings;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.junk.JunkNotifyConfigManager;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean.NoticeBarRubbishBean;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

/*
 * 提示、计算通知的策略
 */
public class JunkTimeConfig extends JunkNotifyConfigManager {

	/**
	 * Volatile for the double-checked locking in getInstance.
	 */
	private static volatile JunkTimeConfig instance = null;

	private JunkTimeConfig() {
	}

	public static JunkTimeConfig getInstance() {
		if (instance == null) {
			synchronized (JunkTimeConfig.class) {
				if (instance == null) {
					instance = new JunkTimeConfig();
				}
			}
		}
		return instance;
	}

	/**
	 * 长时间未清理的通知上次发送的时间
	 */
	public long getLastNotifyTime() {
		// -1 means no send time has been stored yet.
		return getLong2("last_notify_unuse_longtime", -1L);
	}

	/**
	 * 设定长时间未清理的通知上次发送的时间
	 */
	public void setLastNotifyTime(long value) {
		putLong("last_notify_unuse_longtime", value);
	}

	/**
	 * 获取应该通知的间隔天数
	 */
	public int getIntervalDays() {
		int defaultDays = AppSettings.getInstance().getDefaultIntervalDays();
		// When AppSettings disables the cloud interval, the cloud day value is ignored entirely.
		if (AppSettings.getInstance().isCloudIntervalDisabled()) {
			return defaultDays;
		}

		NoticeBarRubbishBean bean = this.getRubbishBean();
		if (bean == null) {
			return defaultDays;
		}
		if (bean.day == null || TextUtils.isEmpty(bean.day)) {
			return defaultDays;
		}

		int days = StringFormatUtils.toInt(bean.day);
		// A parsed 0 falls back to the AppSettings default, so the cloud cannot set zero days.
		if (days == 0) {
			days = defaultDays;
		}

		return days;
	}

	/**
	 * 获取再次出现通知的频率 IntervalMinutes
	 */
	public int getIntervalMinutes() {
		int defaultMinutes = 2 * 24 * 60;// 默认2天 
		int hoursLater = getHoursLater2();
		// A positive override is turned into minutes, e.g. 24 hours gives 1440. The -1 from
		// clearHoursLater is ignored.
		if(hoursLater>0){
			return hoursLater*60;
		}
		NoticeBarRubbishBean bean = this.getRubbishBean();
		if (bean == null) {
			return defaultMinutes;
		}
		if (TextUtils.isEmpty(bean.dayFrequency)) {
			return defaultMinutes;
		}

		// The cloud dayFrequency is read as minutes as it stands. A parsed 0 falls back to 2880.
		int minutes = StringFormatUtils.toInt(bean.dayFrequency);
		if (minutes == 0) {
			minutes = defaultMinutes;
		}

		return minutes;
	}
	
	public int getHoursLater2() {
		return getInt2("TYPE_OVER_DAY_HOURSE_LATER", -1);
	}
	public void saveHoursLater() {
		// Copies the base hours-later value into a key of its own, which getHoursLater2 reads
		// back.
		int hoursLater =super.getHoursLater();
		if (DebugUtils.isDebug()) {
			NLog.e("BaseNotifyConfigManager", "setHoursLaterNotifyFrequencyForJunk  type = %s, hoursLater = %d",
					"TYPE_OVER_DAY_HOURSE_LATER", hoursLater);
		}
		putInt("TYPE_OVER_DAY_HOURSE_LATER", hoursLater);
	}
	
	public void clearHoursLater() {
		putInt("TYPE_OVER_DAY_HOURSE_LATER", -1);
	}
	
	@Override
	public boolean isNotifySwitchOff() {
		return super.isNotifySwitchOff();
	}

}
