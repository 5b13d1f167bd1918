/*
 * Holds the thresholds and timing values for the app-management push. They are read from the
 * appmgt part of the cloud notice-bar config with fixed defaults, plus a few values kept in the
 * storage that NotificationBarConfig provides. Every cloud getter goes through getAppMgtBean,
 * which calls loadConfig first, and falls back when the bean or field is missing or parses to the
 * sentinel. An hours-later value saved under one key overrides the cloud frequency until
 * clearHoursLater resets it.
 */
package com.ralrobex.spaceplus.notify.notifications.appmgt.longtime;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.NotificationBarConfig;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

public class AppMgtConfigManager extends NotificationBarConfig {
    /**
     * Volatile so that the double-checked lock in getInstance publishes one fully built instance
     * to all threads.
     */
    private static volatile AppMgtConfigManager instance = null;

    private AppMgtConfigManager() {

    }

    public static AppMgtConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppMgtConfigManager.class) {
                if (instance == null) {
                    instance = new AppMgtConfigManager();
                }
            }
        }
        return instance;
    }


    private final String KEY_LAST_NOTIFY_LONG_TIME = "app_mgt_last_notify_unuse_longtime";
    /**
     * 长时间未使用上一次通知时间
     */
    public long getLastNotifyUnuseTime() {
        // -1 means no time has been stored yet.
        return getLong2(KEY_LAST_NOTIFY_LONG_TIME,-1L);
    }


    public void setLastNotifyUnuseTime(long time) {
        putLong(KEY_LAST_NOTIFY_LONG_TIME, time);
    }

    /**
     * 获取天数阈值
     */
    public int getDayThreshold() {
        int result = 0;
        CloudControlNoticeBarBean.NoticeBarAppMgtBean noticeBarAppMgtBean = getAppMgtBean();
        if (noticeBarAppMgtBean != null) {
            if (!TextUtils.isEmpty(noticeBarAppMgtBean.day)) {
                result = StringFormatUtils.toInt(noticeBarAppMgtBean.day);
            }
        }

        // A missing bean, an empty field or a parsed 0 all give 7 days; a value such as "14" is
        // used as is.
        if (result == 0) {
            return 7;
        }

        return result;
    }

    /**
     * 获取长时间未使用应用个数阈值
     */
    public int getAppCountThreshold() {
        int result = 0;
        CloudControlNoticeBarBean.NoticeBarAppMgtBean noticeBarAppMgtBean = getAppMgtBean();
        if (noticeBarAppMgtBean != null) {
            if (!TextUtils.isEmpty(noticeBarAppMgtBean.appCount)) {
                result = StringFormatUtils.toInt(noticeBarAppMgtBean.appCount);
            }
        }

        // Zero or missing falls back to 1, so a single package meets the count check in
        // AppLongTimeCondition.
        if (result == 0) {
            return 1;
        }

        return result;
    }

    /**
     * 获取大小阈值 M 为单位
     */
    public int getSizeThresholdMb() {
        int result = -1;
        CloudControlNoticeBarBean.NoticeBarAppMgtBean noticeBarAppMgtBean = getAppMgtBean();
        if (noticeBarAppMgtBean != null) {
            if (!TextUtils.isEmpty(noticeBarAppMgtBean.overSize)) {
                // Parsing with default -1 makes -1 the missing marker; it and an explicit "0" both
                // end as 0 MB.
                result = StringFormatUtils.toIntOrDefault(noticeBarAppMgtBean.overSize, -1);
            }
        }

        if (result == -1) {
            return 0;
        }

        return result;
    }

    /**
     * 获取频率限制
     */
    public int getFrequencyMinutes() {
        // The hours stored by a dismissal take precedence (72 h by default, which gives 4320
        // minutes); after a click they are cleared and dayFrequency is read. The last fallback is
        // 2880 minutes (two days).
        int minutes = 0;
        // This is the same key that saveHoursLaterFrequency writes and clearHoursLater resets to
        // -1; 24 stored hours give 1440 minutes.
        int hours = getInt2("TYPE_APPMGT_LONG_TIME_NOT_USED_HOURSE_LATER", -1);
        if (hours > 0) {
            minutes = hours * 60;
        } else {
            CloudControlNoticeBarBean.NoticeBarAppMgtBean noticeBarAppMgtBean = getAppMgtBean();
            if (noticeBarAppMgtBean != null) {
                if (!TextUtils.isEmpty(noticeBarAppMgtBean.dayFrequency)) {
                    // dayFrequency is taken directly as minutes, so "1440" gives 1440.
                    minutes = StringFormatUtils.toInt(noticeBarAppMgtBean.dayFrequency);
                }
            }

            if (minutes == 0) {
                // Only the cloud branch can reach this fallback; a positive stored hour count
                // always returns its own minutes.
                return 24 * 60 * 2;
            }
        }
        return minutes;
    }

    /**
     * 获取频率限制
     */
    public int getHoursLater() {
        int hours = 0;

        CloudControlNoticeBarBean.NoticeBarAppMgtBean noticeBarAppMgtBean = getAppMgtBean();
        if (noticeBarAppMgtBean != null) {
            if (!TextUtils.isEmpty(noticeBarAppMgtBean.hoursLater)) {
                hours = StringFormatUtils.toInt(noticeBarAppMgtBean.hoursLater);
            }
        }

        // A missing, empty or zero hoursLater gives 72.
        if (hours == 0) {
            return 72;
        }

        return hours;
    }

    public void saveHoursLaterFrequency() {
        int hourseLaterInterval = getHoursLater();
        String textValue = "TYPE_APPMGT_LONG_TIME_NOT_USED_HOURSE_LATER";
        if (DebugUtils.isDebug()) {
            NLog.e("BaseNotifyConfigManager", "setHoursLaterNotifyFrequencyForJunk  type = %s, hoursLater = %d", textValue, hourseLaterInterval);
        }
        // The stored value is the cloud hoursLater or 72, and getFrequencyMinutes then prefers it.
        putInt(textValue, hourseLaterInterval);
    }

    public void clearHoursLater() {
        String textValue = "TYPE_APPMGT_LONG_TIME_NOT_USED_HOURSE_LATER";
        // -1 is not above zero, so getFrequencyMinutes goes back to the cloud dayFrequency.
        putInt(textValue, -1);
    }


    public CloudControlNoticeBarBean.NoticeBarAppMgtBean getAppMgtBean() {
        // loadConfig runs on every call before cloudConfig is read; the result is null when
        // cloudConfig or its appmgt part is null.
        loadConfig();
        CloudControlNoticeBarBean.NoticeBarAppMgtBean noticeBarAppMgtBean = null;

        if (cloudConfig != null) {
            if (cloudConfig.appmgt != null) {
                noticeBarAppMgtBean = cloudConfig.appmgt;
            }
        }
        return noticeBarAppMgtBean;
    }

    public boolean isIndividualSwitchOff() {
        // Only a barSwitch of exactly "1" gives false; "0", null, any other text or a missing bean
        // give true.
        boolean result = true;
        CloudControlNoticeBarBean.NoticeBarAppMgtBean noticeBarAppMgtBean = getAppMgtBean();
        if (noticeBarAppMgtBean != null) {
            if (DebugUtils.isDebug()) {
                NLog.d("BaseNotifyConfigManager", "checkAppMgtIndividualNotifySwitch barSwitch = %s", noticeBarAppMgtBean.barSwitch);
            }

            if (!"0".equals(noticeBarAppMgtBean.barSwitch)) {
                if ("1".equals(noticeBarAppMgtBean.barSwitch)) {
                    result = false;
                }
            }
        }

        return result;
    }
}
