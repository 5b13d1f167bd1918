/*
 * Suppress condition whose isSuppressed returns true only when three checks pass: the current CPU
 * temperature is at or above the configured threshold, and at least getCpuInterval hours have
 * passed both since the last CPU clean time and since the last boost time. The first failing check
 * ends the evaluation with false and logs the reason in debug builds.
 */
package com.ralrobex.spaceplus.notify.cpu;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.condition2.SuppressCondition;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

import helper.device.info.AppUsageStats;
import helper.device.info.NotifyTipFormatter;

public class CpuOverTemperatureThresholdCondition extends SuppressCondition {

    public CpuOverTemperatureThresholdCondition(NotifyContext next) {
        super(next);
    }

    @Override
    public boolean isSuppressed() {
        boolean isSuppressed = false;

        int cpuTemperature = NotifyTipFormatter.getCpuTemperature();
        if (DebugUtils.isDebug()) {
            NLog.d("ABaseNotifyPush", "CPUOverTemperatureThresoldCon cpuTemperature = %s", cpuTemperature);
        }
        // With the default threshold of 50, a reading of 49 stops here and 50 goes on to the
        // interval checks.
        if (cpuTemperature < CpuNotifyConfigManager.getInstance().getTemperatureThreshold()) {
            if (DebugUtils.isDebug()) {
                NLog.e("ABaseNotifyPush", "CPUOverTemperatureThresoldCon cpuTemperature interupted");
            }
        } else {
            //判断设置cpu推送的间隔时间
            int cpuIntervalMillis = CpuNotifyConfigManager.getInstance().getCpuInterval() * 60 * 60 * 1000;
            long lastCpuCleanTime = NotifyTipFormatter.getLastCpuCleanTime();
            if (DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "CPUOverTemperatureThresoldCon cpu clean interval = %s hour, server Interval = %s", (System.currentTimeMillis() - lastCpuCleanTime) / (60 * 60 * 1000L), cpuIntervalMillis / (60 * 60 * 1000));
            }
            // The default 3 hours gives 3 * 60 * 60 * 1000 = 10,800,000 ms. The product is int
            // arithmetic, exact only up to 596 hours.
            if (System.currentTimeMillis() - lastCpuCleanTime < cpuIntervalMillis) {
                if (DebugUtils.isDebug()) {
                    NLog.e("ABaseNotifyPush", "CPUOverTemperatureThresoldCon cpuIntervalMilles interupted");
                }
            } else {
                //判断服务器配置的cpu加速的间隔时间
                int boostIntervalMillis = CpuNotifyConfigManager.getInstance().getCpuInterval() * 60 * 60 * 1000;
                // This check reuses getCpuInterval, so the clean check and the boost check share
                // one configured interval.
                long lastBoostTime = AppUsageStats.getLastBoostTime();
                if (DebugUtils.isDebug()) {
                    NLog.d("ABaseNotifyPush", "CPUOverTemperatureThresoldCon boost clean interval = %s hour, server Interval = %s hour", (System.currentTimeMillis() - lastBoostTime) / (60 * 60 * 1000L), boostIntervalMillis / (60 * 60 * 1000));
                }
                if (System.currentTimeMillis() - lastBoostTime < boostIntervalMillis) {
                    if (DebugUtils.isDebug()) {
                        NLog.e("ABaseNotifyPush", "CPUOverTemperatureThresoldCon boostIntervalMilles interupted");
                    }
                } else {
                    // Reached only after the temperature, clean-time and boost-time checks all
                    // pass.
                    isSuppressed = true;
                }
            }
        }
        return isSuppressed;
    }
}
