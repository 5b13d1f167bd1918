/*
 * Checks usage for the long-running chain. isSuppressed returns true only when the time since the
 * last speed-up is at least the configured days and the used-memory percent is at least the
 * configured threshold. Failing either check returns false.
 */
package com.ralrobex.spaceplus.notify.ram.longtime;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.condition2.SuppressCondition;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

import device.memory.stats.AppUsageStats;
import device.memory.stats.MemoryUsageStats;

public class RamLongTimePush extends SuppressCondition {


    public RamLongTimePush(NotifyContext next) {
        super(next);
    }

    @Override
    public boolean isSuppressed() {
        boolean result = false;
        long notusedSpeedDays = RamLongTimeConfig.getInstance().getNotUsedSpeedDay();
        // The day count is a long, so the product stays in long arithmetic; e.g. 3 days gives
        // 259,200,000 ms.
        long notusedSpeedMs = notusedSpeedDays * 1000 * 24 * 60 * 60l; //加速时间间隔(ms)
        long lastOprTime = AppUsageStats.getLastUsageTime(); //上次加速时间(ms)

        if (DebugUtils.isDebug()) {
            NLog.d("ABaseNotifyPush", "RamLongTimeOverThresoldCon  distance day = %s day,server day = %s day ",
                    ((System.currentTimeMillis() - lastOprTime) / (1000 * 60 * 60 * 24l)),
                    ((System.currentTimeMillis() - lastOprTime) / (60 * 60 * 1000 * 24)), notusedSpeedDays);
        }

        // 上次加速时间间隔还未达到阈值,则干扰，反之通过
        if (System.currentTimeMillis() - lastOprTime < notusedSpeedMs) {
            if (DebugUtils.isDebug()) {
                NLog.e("ABaseNotifyPush", "RamLongTimeOverThresoldCon interupted");
            }
            result = false;
        } else {
            // Memory is read only after the time check passes. Example with defaults: 4 days since
            // the last speed-up and 25% used returns true, while 18% used returns false.
            int usedSpace = MemoryUsageStats.getUsedMemoryPercent();
            // 内存占用率
            int usedSpaceThresold = RamLongTimeConfig.getInstance().getUsedSpaceThreshold();

            if (DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "RamLongTimeOverThresoldCon mUsedMemoryPercent = %s , usedSpaceThresold = %s", usedSpace, usedSpaceThresold);
            }

            if (usedSpace < usedSpaceThresold) {
                if (DebugUtils.isDebug()) {
                    NLog.e("ABaseNotifyPush", "RamLongTimeOverThresoldCon interupted");
                }
                result = false;
            } else {
                result = true;
            }
        }

        return result;
    }
}
