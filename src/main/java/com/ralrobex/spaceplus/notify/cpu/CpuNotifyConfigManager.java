/*
 * Lazily created singleton that reads CPU over-temperature notification settings from the cloud
 * notice-bar config, which the NotificationBarConfig parent loads, and from values the parent
 * stores under string keys. Each cloud-backed getter calls getCpuBean, which reloads the config.
 * Each falls back to a fixed default when the bean, its field or the parsed integer is missing or
 * zero. The hours-later key ties setHoursLaterNotifyFrequency, clearHoursLaterNotifyFrequency and
 * getNotifyFrequency together: while it holds a positive value, it overrides the cloud day
 * frequency. The last-notify time is a separate stored long.
 */
package com.ralrobex.spaceplus.notify.cpu;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.NotificationBarConfig;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

/**
 * CPU通知配置管理
 */
public class CpuNotifyConfigManager extends NotificationBarConfig {

    private CpuNotifyConfigManager() {
        super();
    }

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile CpuNotifyConfigManager instance = null;

    public static CpuNotifyConfigManager getInstance() {
        if (instance == null) {
            synchronized (CpuNotifyConfigManager.class) {
                if (instance == null) {
                    instance = new CpuNotifyConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 取出CPU过热通知上次弹出时间
     */
    public long getLastNotifyTime() {
        // Returns -1 until a time has been stored with setLastNotifyTime.
        return getLong2("last_notify_cpu_over_temperature_time", -1L);
    }

    /**
     * 存放CPU过热通知上次弹出时间
     */
    public void setLastNotifyTime(long time) {
        putLong("last_notify_cpu_over_temperature_time", time);
    }

    /**
     * 获取CPU温度阈值
     */
    public int getTemperatureThreshold() {
        CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean = getCpuBean();
        if (cpuBean != null) {
            if (!TextUtils.isEmpty(cpuBean.temperature)) {
                // A parse result of 0 falls through to the default of 50, so a cloud value of "0"
                // cannot set a zero threshold.
                int temperature = StringFormatUtils.toInt(cpuBean.temperature);
                if (temperature != 0) {
                    return temperature;
                }
            }
        }
        return 50;
    }

    /**
     * 获取上次检测CPU过热的间隔hours
     */
    public int getCpuInterval() {
        CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean = getCpuBean();
        if (cpuBean != null) {
            if (!TextUtils.isEmpty(cpuBean.cpuInterval)) {
                int cpuInterval = StringFormatUtils.toInt(cpuBean.cpuInterval);
                if (cpuInterval != 0) {
                    return cpuInterval;
                }
            }
        }
        // Default of 3 hours. CpuOverTemperatureThresholdCondition uses this one value for both
        // its clean-time check and its boost-time check.
        return 3;
    }

    /**
     * 获取CPU推送频率
     */
    public int getNotifyFrequency() {
        // While a dismissal's stored hours (72 by default) are positive the result is hours * 60,
        // so 72 gives 4320. Otherwise the cloud day frequency is used if nonzero, else
        // 60 * 24 * 2 = 2880.
        int hours = getInt2("TYPE_CPU_OVER_TEMPERATURE_HOURSE_LATER", -1);
        int days;
        if (hours > 0) {
            days = hours * 60;
        } else {
            CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean = getCpuBean();
            if (cpuBean != null) {
                if (!TextUtils.isEmpty(cpuBean.dayFrequency)) {
                    days = StringFormatUtils.toInt(cpuBean.dayFrequency);
                    if (days != 0) {
                        // Returned directly, so the cloud value is used as is, without the hours *
                        // 60 scaling applied to stored hours.
                        return days;
                    }
                }
            }
            days = 60 * 24 * 2;
        }
        return days;
    }

    /**
     * 获取上次出现CPU过热通知多少小时后再静默推送
     */
    public int getHoursLater() {
        CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean = getCpuBean();
        if (cpuBean != null) {
            if (!TextUtils.isEmpty(cpuBean.hoursLater)) {
                int hours = StringFormatUtils.toInt(cpuBean.hoursLater);
                if (hours != 0) {
                    return hours;
                }
            }
        }
        return 72;
    }

    /**
     * 设置经过多少小时后CPU过热通知静默推送
     */
    public void setHoursLaterNotifyFrequency() {
        // Copies the cloud hoursLater (72 by default) into storage. getNotifyFrequency uses it
        // until clearHoursLaterNotifyFrequency writes -1 back.
        int hoursLater = getHoursLater();
        if (DebugUtils.isDebug()) {
            NLog.e("BaseNotifyConfigManager", "setHoursLaterNotifyFrequencyForCpu  type = %s, hoursLater = %d", "TYPE_CPU_OVER_TEMPERATURE_HOURSE_LATER", hoursLater);
        }
        putInt("TYPE_CPU_OVER_TEMPERATURE_HOURSE_LATER", hoursLater);
    }

    /**
     * 清除CPU过热通知的静默推送小时数
     */
    public void clearHoursLaterNotifyFrequency() {
        // -1 matches the read default in getNotifyFrequency, so clearing behaves as if no value
        // had ever been stored.
        int hours = -1;
        putInt("TYPE_CPU_OVER_TEMPERATURE_HOURSE_LATER", hours);
    }

    /**
     * 检查通知栏开关
     */
    public boolean isNotifySwitchOff() {
        boolean isOff = true;
        CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean = getCpuBean();
        if (cpuBean != null) {
            if (DebugUtils.isDebug()) {
                NLog.d("BaseNotifyConfigManager", "checkNotifySwitch barSwitch = %s", cpuBean.barSwitch);
            }
            // Only an explicit "1" turns the bar on; "0", null, any other text or a missing bean
            // leaves isOff true.
            if (!"0".equals(cpuBean.barSwitch)) {
                if ("1".equals(cpuBean.barSwitch)) {
                    isOff = false;
                }
            }
        }
        return isOff;
    }

    /**
     * 获取cpu配置
     */
    public CloudControlNoticeBarBean.NoticeBarCPUBean getCpuBean() {
        loadConfig();
        // Null when either the loaded config or its cpu section is absent; every getter above
        // null-checks the result.
        return cloudConfig != null && cloudConfig.cpu != null ? cloudConfig.cpu : null;
    }
}
