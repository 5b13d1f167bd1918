/*
 * Checks current memory for the low-free-memory chain. isSuppressed returns true only when the
 * free percent, 100 minus the used percent, is below the threshold from RamInsufficientConfig.
 */
package com.ralrobex.spaceplus.notify.ram.insufficient;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.condition2.SuppressCondition;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

import device.memory.stats.MemoryUsageStats;

public class RamInsufficientPush extends SuppressCondition {

    public RamInsufficientPush(NotifyContext next) {
        super(next);
    }

    @Override
    public boolean isSuppressed() {
        boolean result = false;
        // Example: used 75 gives available 25, and with the default threshold 30, 25 < 30 returns
        // true; used 60 gives 40 and returns false.
        int mUsedMemoryPercent = MemoryUsageStats.getUsedMemoryPercent();
        int available = 100 - mUsedMemoryPercent; //可用比(%)
        int thresold = RamInsufficientConfig.getInstance().getFreeSpaceThreshold(); //内存可用容量递减到该百分比值时触发通知
        if (DebugUtils.isDebug()) {
            NLog.d("ABaseNotifyPush", "RamUnsufficientOverThresoldCon  avaibale value = %s,thresold value = %s", available, thresold);
        }
        // 当前可用内存比不小于阈值，干扰，反之通过
        if (available < thresold) {
            result = true;
        } else {
            if (DebugUtils.isDebug()) {
                NLog.e("ABaseNotifyPush", "RamUnsufficientOverThresoldCon interupted ");
            }
        }
        return result;
    }
}
