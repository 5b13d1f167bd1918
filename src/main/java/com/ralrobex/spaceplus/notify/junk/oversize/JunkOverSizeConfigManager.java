/*
 * Singleton settings for the junk-oversize notification, built on JunkNotifyConfigManager's cloud
 * rubbish section and switch check. It stores a last-notify time and an hours-later value under
 * its own keys. setHoursLaterNotifyFrequency copies the inherited getHoursLater into storage,
 * clearHoursLaterNotifyFrequency resets it to -1, and getNotifyFrequency uses it while it is
 * positive. The threshold comes from AppSettings and is replaced by the cloud size only when the
 * user has not customized it.
 */
package com.ralrobex.spaceplus.notify.junk.oversize;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.config.AppSettings;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.junk.JunkNotifyConfigManager;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

/**
 * 垃圾超标系统通知配置管理
 */
public class JunkOverSizeConfigManager extends JunkNotifyConfigManager {

    private JunkOverSizeConfigManager() {
        super();
    }

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile JunkOverSizeConfigManager instance = null;

    public static JunkOverSizeConfigManager getInstance() {
        if (instance == null) {
            synchronized (JunkOverSizeConfigManager.class) {
                if (instance == null) {
                    instance = new JunkOverSizeConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 取出垃圾超标通知上次弹出时间
     */
    public long getLastNotifyTime() {
        return getLong2("last_notify_storage_oversize_time", -1L);
    }

    /**
     * 存放垃圾超标通知上次弹出时间
     */
    public void setLastNotifyTime(long time) {
        putLong("last_notify_storage_oversize_time", time);
    }

    /**
     * 获取垃圾超标阈值
     */
    public int getOverSizeThreshold() {
        int overSizeThreshold = AppSettings.getInstance().getJunkSizeThreshold();//单位 m
        // A user-set threshold is kept as is. Otherwise a nonzero cloud size, in the same megabyte
        // unit that JunkOverSizeCondition compares against, replaces the AppSettings value.
        if (!AppSettings.getInstance().isJunkThresholdCustomized()) {
            CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
            if (rubbishBean != null) {
                // A cloud size that parses to 0 leaves the AppSettings value in place.
                if (rubbishBean.size != null && !TextUtils.isEmpty(rubbishBean.size)) {
                    int size = StringFormatUtils.toInt(rubbishBean.size);
                    if (size != 0) {
                        overSizeThreshold = size;
                    }
                }
            }
        }
        return overSizeThreshold;
    }

    /**
     * 获取垃圾超标推送频率
     */
    public int getNotifyFrequency() {
        int hours = getOverSizeHoursLater();
        int days;
        if (hours > 0) {
            // A stored 72 hours gives 72 * 60 = 4320. With no stored value (-1), a nonzero cloud
            // sizeFrequency is returned as is; otherwise the result is 2880.
            days = hours * 60;
        } else {
            CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
            if (rubbishBean != null) {
                if (!TextUtils.isEmpty(rubbishBean.sizeFrequency)) {
                    days = StringFormatUtils.toInt(rubbishBean.sizeFrequency);
                    if (days != 0) {
                        return days;
                    }
                }
            }
            days = 60 * 24 * 2;
        }
        return days;
    }

    /**
     * 获取上次出现垃圾超标通知多少小时后再静默推送
     */
    public int getOverSizeHoursLater() {
        return getInt2("TYPE_OVER_SIZE_HOURSE_LATER", -1);
    }

    /**
     * 设置经过多少小时后垃圾超标通知静默推送
     */
    public void setHoursLaterNotifyFrequency() {
        // getHoursLater is inherited, so the stored value is the cloud hoursLater or 72.
        int hoursLater = getHoursLater();
        if (DebugUtils.isDebug()) {
            NLog.e("BaseNotifyConfigManager", "setHoursLaterNotifyFrequencyForJunk  type = %s, hoursLater = %d",
                    "TYPE_OVER_SIZE_HOURSE_LATER", hoursLater);
        }
        putInt("TYPE_OVER_SIZE_HOURSE_LATER", hoursLater);
    }

    /**
     * 清除垃圾超标通知的静默推送小时数
     */
    public void clearHoursLaterNotifyFrequency() {
        int hours = -1;
        // -1 equals the default in getOverSizeHoursLater, so getNotifyFrequency falls back to the
        // cloud value or 2880.
        putInt("TYPE_OVER_SIZE_HOURSE_LATER", hours);
    }

    /**
     * 检查通知栏开关
     */
    @Override
    public boolean isNotifySwitchOff() {
        return super.isNotifySwitchOff();
    }

}
