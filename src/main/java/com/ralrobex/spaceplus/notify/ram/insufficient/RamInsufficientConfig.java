/*
 * Holds the settings for the low-free-memory notification as one shared instance.
 * RamInsufficientPush reads getFreeSpaceThreshold to decide when memory is low. The frequency
 * combines a stored snooze with cloud settings. saveHoursLaterNotifyFrequency copies the cloud
 * hours into storage, which makes getNotifyFrequency return hours times 60.
 * clearHoursLaterNotifyFrequency writes -1, so the cloud or default frequency applies again.
 */
package com.ralrobex.spaceplus.notify.ram.insufficient;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.ram.RamNotifyConfig;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

public class RamInsufficientConfig extends RamNotifyConfig {

    /**
     * Volatile, together with the second null check inside the class lock, means concurrent first
     * calls to getInstance build a single instance.
     */
    private static volatile RamInsufficientConfig instance=null;
    private RamInsufficientConfig() {}

    public static RamInsufficientConfig getInstance() {
        if(instance==null) {
            synchronized (RamInsufficientConfig.class) {
                if(instance==null) {
                    instance = new RamInsufficientConfig();
                }
            }
        }
        return instance;
    }


    public long getLastNotifyTime(){
        return getLong2("last_ram_storage_insufficient_notify_time",-1L);
    }

    public void setLastNotifyTime(long time){
        putLong("last_ram_storage_insufficient_notify_time",time);
    }

    /**
     * 获取内存可用容量递减到该百分比值时触发通知
     */
    public int getFreeSpaceThreshold() {
        // This is the free-memory percent below which the notification fires; RamInsufficientPush
        // compares 100 minus the used percent against it. Cloud freeSpace wins when it converts to
        // a nonzero number, else 30.
        CloudControlNoticeBarBean.NoticeBarRamBean ramBean = getRamBean();
        if (ramBean != null) {
            String usedSpace = ramBean.freeSpace;
            if (!TextUtils.isEmpty(usedSpace)) {
                int value = StringFormatUtils.toInt(usedSpace);
                if (value != 0) {
                    return value;
                }
            }
        }
        return 30;

    }



    /**
     * 获取提醒频率 按分钟
     */
    public int getNotifyFrequency() {
        int ret = 4320; //默认三天
        // Example: a stored 24 hours gives 1440 minutes. A stored -1 skips to cloud
        // freeSpaceFrequency, which is returned as is, or to 4320 when that is empty or converts
        // to 0.
        int hoursLater = getStoredHoursLater();
        if (hoursLater > 0) {
            ret = hoursLater * 60;
        } else {
            CloudControlNoticeBarBean.NoticeBarRamBean ramBean = getRamBean();
            if (ramBean != null) {
                String notUsedSpeedDayFrequency = ramBean.freeSpaceFrequency;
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
        return getInt2("TYPE_RAM_INSUFFICIENT_HOURSE_LATER", -1);
    }

    public void saveHoursLaterNotifyFrequency() {
        //保存稍后提醒的小时数
        int hours = getHoursLater();

        if (DebugUtils.isDebug()) {
            NLog.e("BaseNotifyConfigManager", "setHoursLaterNotifyFrequency  type = %s, hoursLater = %d", "TYPE_RAM_INSUFFICIENT_HOURSE_LATER", hours);
        }

        putInt("TYPE_RAM_INSUFFICIENT_HOURSE_LATER", hours);

    }

    public void clearHoursLaterNotifyFrequency() {
        putInt("TYPE_RAM_INSUFFICIENT_HOURSE_LATER", -1);
    }

    @Override
    public boolean isRamNotifyAllowed() {
        return super.isRamNotifyAllowed();
    }

}
