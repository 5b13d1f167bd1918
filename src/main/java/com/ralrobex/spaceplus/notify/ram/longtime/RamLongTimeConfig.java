/*
 * Holds the settings for the notification about a long time without a speed-up, as one shared
 * instance. RamLongTimePush reads getNotUsedSpeedDay and getUsedSpaceThreshold, and
 * RamLongTimeNotification reports the day count. The frequency follows the low-memory config's
 * pattern under its own storage key. A stored snooze in hours overrides the cloud
 * notUsedSpeedDayFrequency, and clearing writes -1 so the cloud value or the two-day default
 * applies again.
 */
package com.ralrobex.spaceplus.notify.ram.longtime;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.ram.RamNotifyConfig;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

public class RamLongTimeConfig extends RamNotifyConfig {

    /**
     * Volatile and the re-check inside the class lock let concurrent first calls share one
     * instance.
     */
    private static volatile RamLongTimeConfig instance=null;
    private RamLongTimeConfig() {}

    public static RamLongTimeConfig getInstance() {
        if(instance==null) {
            synchronized (RamLongTimeConfig.class) {
                if(instance==null) {
                    instance = new RamLongTimeConfig();
                }
            }
        }
        return instance;
    }


    public long getLastNotifyTime(){
        return getLong2("last_ram_over_days_not_used_notify_time", -1L);
    }

    public void setLastNotifyTime(long time){
        putLong("last_ram_over_days_not_used_notify_time", time);
    }

    /**
     * 获取未使用手机加速的天数
     */
    public int getNotUsedSpeedDay() {
        // This is the number of days since the last speed-up after which the notification may
        // fire. It is cloud notUsedSpeedDay when that converts to nonzero, else 3.
        CloudControlNoticeBarBean.NoticeBarRamBean ramBean = getRamBean();
        if (ramBean != null) {
            String notUsedSpeedDay = ramBean.notUsedSpeedDay;
            if (!TextUtils.isEmpty(notUsedSpeedDay)) {
                int value = StringFormatUtils.toInt(notUsedSpeedDay);
                if (value != 0) {
                    return value;
                }
            }
        }

        return 3;

    }

    /**
     * 获取内存占用阈值
     */
    public int getUsedSpaceThreshold() {
        // This is the minimum used-memory percent for the notification: cloud usedSpace when
        // nonzero, else 20. RamLongTimePush returns false below it.
        CloudControlNoticeBarBean.NoticeBarRamBean ramBean = getRamBean();
        if (ramBean != null) {
            String usedSpace = ramBean.usedSpace;
            if (!TextUtils.isEmpty(usedSpace)) {
                int value = StringFormatUtils.toInt(usedSpace);
                if (value != 0) {
                    return value;
                }
            }
        }

        return 20;

    }

    /**
     * 获取提醒频率 按分钟
     */
    public int getNotifyFrequency() {
        int ret = 1440 * 2; //默认两天
        // Example: a stored 12 gives 720 minutes. With nothing stored, a cloud value of "1440" is
        // returned unchanged, and an empty or zero value leaves 2880.
        int hoursLater = getStoredHoursLater();
        if (hoursLater > 0) {
            ret = hoursLater * 60;
        } else {
            CloudControlNoticeBarBean.NoticeBarRamBean ramBean = getRamBean();
            if (ramBean != null) {
                String notUsedSpeedDayFrequency = ramBean.notUsedSpeedDayFrequency;
                if (!TextUtils.isEmpty(notUsedSpeedDayFrequency)) {
                    int value = StringFormatUtils.toInt(notUsedSpeedDayFrequency);
                    if (value != 0) {
                        return value;
                    }
                }
            }

        }

        return ret;
    }

    public int getStoredHoursLater() {
        return getInt2("TYPE_RAM_LONG_TIME_NOT_USED_HOURSE_LATER", -1);
    }


    public void saveHoursLaterNotifyFrequency() {
        //保存稍后提醒的小时数
        int hours = getHoursLater();

        if (DebugUtils.isDebug()) {
            NLog.e("BaseNotifyConfigManager", "setHoursLaterNotifyFrequency  type = %s, hoursLater = %d", "TYPE_RAM_LONG_TIME_NOT_USED_HOURSE_LATER", hours);
        }

        putInt("TYPE_RAM_LONG_TIME_NOT_USED_HOURSE_LATER", hours);

    }

    public void clearHoursLaterNotifyFrequency() {
        putInt("TYPE_RAM_LONG_TIME_NOT_USED_HOURSE_LATER", -1);
    }

    @Override
    public boolean isRamNotifyAllowed() {
        return super.isRamNotifyAllowed();
    }
}
