/*
 * Keeps the notification state and limits that the notification conditions share. Persisted values
 * live in one private SharedPreferences file, reached through the PrefsBase put and get helpers.
 * These are the last notify stamp, the day's date string with its total and per-scene counts, the
 * screen-lock counters, and the install and clean times. The daily maximum, the minimum interval
 * and the allowed hours are not stored here. Each call reads them from the cloud notice-bar
 * config, using built-in defaults when the value is missing, empty or parses to 0. Access goes
 * through the getInstance singleton.
 */
package com.ralrobex.spaceplus.notify.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.main.prefs.PrefsBase;
import com.ralrobex.spaceplus.notify.notifications.BaseNotifyPush;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

public class NotifyParamConfigManager extends PrefsBase {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile NotifyParamConfigManager instance;
    private SharedPreferences prefs;

    /**
     * Lazily creates one shared instance. The second null check inside the lock stops two racing
     * threads from each building one.
     */
    public static NotifyParamConfigManager getInstance() {
        if (instance == null) {
            synchronized (NotifyParamConfigManager.class) {
                if (instance == null) {
                    instance = new NotifyParamConfigManager();
                }
            }
        }
        return instance;
    }

    @Override
    public SharedPreferences getPrefs() {
        // Opens the file on the first call and reuses it after that.
        if (null == prefs) {
            prefs = SpaceApplication.getAppContext().getSharedPreferences("notify_param_config_sp_name", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public long getLastJunkCleanTime() {
        return getLong2("last_junk_clean_time", 0L);
    }

    public void setLastJunkCleanTime(long time) {
        putLong("last_junk_clean_time", time);
    }

    /**
     * Falls back to the package's install time while none is stored.
     */
    public long getAppFirstInstallTime() {
        // Reads the raw prefs directly, and a stored 0 counts as unset.
        long time = getPrefs().getLong("app_first_install_time", 0L);
        if (time == 0L) {
            // Any failure in the package lookup leaves the result at 0.
            try {
                Context context = SpaceApplication.getAppContext();
                time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (Exception e) {
                time = 0L;
            }
        }
        return time;
    }

    public void setAppStartTime(long time) {
        if (DebugUtils.isDebugEnabled()) {
            NLog.e(BaseNotifyPush.TAG, "setAppStartTime time = %s", time);
        }
        putLong("key_notification_app_start_time", time);
    }

    /**
     * 是否做过应用管理通知栏
     */
    public boolean isAppMgrNotificationChecked() {
        return getBoolean2("have_checked_app_mgr_notificaiton", false);
    }


    public void setAppMgrNotificationChecked(boolean state) {
        putBoolean("have_checked_app_mgr_notificaiton", state);
    }

    /**
     * Generic accessors for callers that pass their own keys; a missing key reads as 0.
     */
    public void putLongValue(String key, long value) {
        putLong(key, value);
    }

    public long getLongValue(String key) {
        return getLong2(key, 0L);
    }


    /**
     * Defaults to -1 when nothing has been sent. That makes the time elapsed since then very
     * large, so the interval check passes.
     */
    public long getLastNotifyTime() {
        return getLong2("last_notify_time", -1L);
    }


    public void setLastNotifyTime(Long time) {
        putLong("last_notify_time", time);
    }

    /**
     * Holds a date string, not a timestamp. It marks which day the counts below belong to and is
     * compared with today's date string to detect a new day.
     */
    public String getNotificationTime() {
        return getString2("key_notification_time", "");
    }

    public void setNotificationTime(String time) {
        putString("key_notification_time", time);
    }

    public int getNotificationCount() {
        return getInt2("key_notification_count", 0);
    }

    public void setNotificationCount(int count) {
        if (DebugUtils.isDebugEnabled()) {
            NLog.d("NotifyParamConfigManager", "setTodayNotificationCount count = %d", count);
        }
        putInt("key_notification_count", count);
    }

    public void setJunkNotificationCount(int junkCount) {
        if (DebugUtils.isDebugEnabled()) {
            NLog.d("NotifyParamConfigManager", "setTodayNotificationCountForJunk count = %d", junkCount);
        }
        putInt("key_notification_count_for_junk", junkCount);
    }

    public int getJunkNotificationCount() {
        return getInt2("key_notification_count_for_junk", 0);
    }


    public void setBoostNotificationCount(int count) {
        if (DebugUtils.isDebugEnabled()) {
            NLog.d("NotifyParamConfigManager", "setTodayNotificationCountForBoost count = %d", count);
        }
        putInt("key_notification_count_for_boost", count);
    }

    public int getBoostNotificationCount() {
        return getInt2("key_notification_count_for_boost", 0);
    }

    public void setAppMgtNotificationCount(int count) {
        if (DebugUtils.isDebugEnabled()) {
            NLog.d("NotifyParamConfigManager", "setTodayNotificationCountForAppMgt count = %d", count);
        }
        putInt("key_notification_count_for_appmgt", count);
    }

    public int getAppMgtNotificationCount() {
        return getInt2("key_notification_count_for_appmgt", 0);
    }

    public void setCpuNotificationCount(int count) {
        putInt("key_notification_count_for_cpu", count);
    }

    public int getCpuNotificationCount() {
        return getInt2("key_notification_count_for_cpu", 0);
    }

    public void setScreenLockNotificationCount(int count) {
        putInt("key_notification_count_for_screen_lock", count);
    }
    public int getScreenLockNotificationCount() {
        return getInt2("key_notification_count_for_screen_lock", 0);
    }

    public int getScreenLockNotClickedCount() {
        return getInt2("key_notification_not_clicked_count_for_screen_lock", 0);
    }
    public void setScreenLockNotClickedCount(int count) {
        putInt("key_notification_not_clicked_count_for_screen_lock", count);
    }

    /**
     * Defaults to 1 when nothing is stored, unlike the counters above, which default to 0.
     */
    public int getScreenLockNotClickedType() {
        return getInt2("key_notification_not_clicked_type_for_screen_lock", 1);
    }

    /**
     * Daily limit taken from the cloud config. Example: "5" gives 5, while a missing or empty
     * value gives 2. A value that parses to 0 also gives 2, so a limit of 0 cannot be set.
     */
    public int getMaxNotifyCountPerDay() {
        CloudControlNoticeBarBean notifyBean = CloudControlManager.getInstance().getNoticeBarBean();
        if (DebugUtils.isDebugEnabled()) {
            NLog.d("NotifyParamConfigManager", "getMaxNotifyCountOneDay notifyBean = %s", notifyBean);
        }
        //默认每天2次
        int maxCountOneDay = 2;
        if (notifyBean == null
                || notifyBean.common == null
                || TextUtils.isEmpty(notifyBean.common.dayNoticeNumber)) {
            maxCountOneDay = 2;
        } else {
            maxCountOneDay = StringFormatUtils.parseInt((Object) notifyBean.common.dayNoticeNumber);
            if (maxCountOneDay == 0) {
                maxCountOneDay = 2;
            }
        }
        return maxCountOneDay;
    }

    /**
     * Minimum gap between notifications, in minutes, with the same fallback: a missing, empty or 0
     * value gives 120. The interval check multiplies it by 60,000 to get milliseconds.
     */
    public int getNotifyIntervalMinutes() {
        CloudControlNoticeBarBean notifyBean = CloudControlManager.getInstance().getNoticeBarBean();
        if (DebugUtils.isDebugEnabled()) {
            NLog.d("NotifyParamConfigManager", "getMaxNotifyCountOneDay notifyBean = %s", notifyBean);
        }
        int intervalMinutes = 120;//default 2 hours
        if (notifyBean == null
                || notifyBean.common == null
                || TextUtils.isEmpty(notifyBean.common.dayNoticeInterval)) {
            intervalMinutes = 120;
        } else {
            intervalMinutes = StringFormatUtils.parseInt((Object) notifyBean.common.dayNoticeInterval);
            if (intervalMinutes == 0) {
                intervalMinutes = 120;
            }
        }
        return intervalMinutes;
    }

    /**
     * Returns a new two-element array of begin and end hour on each call. Each bound is overridden
     * on its own, so a cloud begin of 8 with no stop time gives {8, 22}. A value that parses to 0
     * keeps the default, so hour 0 cannot be configured.
     */
    public int[] getNoticeHours() {
        CloudControlNoticeBarBean notifyBean
                = CloudControlManager.getInstance().getNoticeBarBean();
        int[] result = {9, 22};
        if (notifyBean != null && notifyBean.common != null) {
            CloudControlNoticeBarBean.NoticeBarCommonBean commonBean = notifyBean.common;
            if (!TextUtils.isEmpty(commonBean.noticeBeginTime)) {
                int begin = StringFormatUtils.parseInt((Object) commonBean.noticeBeginTime);
                if (begin != 0) {
                    result[0] = begin;
                }
            }

            if (!TextUtils.isEmpty(commonBean.noticeStopTime)) {
                int end = StringFormatUtils.parseInt((Object) commonBean.noticeStopTime);
                if (end != 0) {
                    result[1] = end;
                }
            }
        }
        return result;
    }

}
