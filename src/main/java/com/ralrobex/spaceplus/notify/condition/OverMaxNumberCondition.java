/*
 * Blocks a notification once today's count has reached the daily maximum. isOverDailyLimit also
 * handles the day rollover. When the stored date differs from today, it saves today's date and
 * zeroes the total and each per-scene count, so a new day always starts from 0. It only reads the
 * total count and never increments it.
 */
package com.ralrobex.spaceplus.notify.condition;

import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.TimeUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

/**
 * 每天的广播次数约束，如果广播次数已经超过了上限则不发广播了
 */
public class OverMaxNumberCondition extends BaseCondition {
    public OverMaxNumberCondition(NotifyContext notifyContext) {
        super(notifyContext);
    }

    @Override
    public boolean checkCondition() {
        if (DebugUtils.isDebugEnabled()) {
            NLog.d("ABaseNotifyPush", "OverMaxNubmerCon checkCondition");
        }
        return isOverDailyLimit();
    }

    /**
     * 每天最多共XX个通知广播 广播上限根据 服务器下发的广播上限进行控制
     */
    private boolean isOverDailyLimit() {
        boolean ret = false;
        String lastDate = NotifyParamConfigManager.getInstance().getNotificationTime();

        String todayDate = TimeUtils.getTodayDateString();
        // A new day means a non-empty today string that differs from the stored one. An empty
        // today string skips the reset and keeps using the stored count.
        boolean isFirstDayInUse = TextUtils.isEmpty(todayDate) || todayDate.equals(lastDate) ? false : true;

        // After a rollover the count is taken as 0 without reading the stored value.
        int count = isFirstDayInUse ? 0 : NotifyParamConfigManager.getInstance().getNotificationCount();
        if (isFirstDayInUse) {
            NotifyParamConfigManager.getInstance().setNotificationTime(todayDate);
            NotifyParamConfigManager.getInstance().setNotificationCount(0);

            //clear count by scene
            NotifyParamConfigManager.getInstance().setJunkNotificationCount(0);
            NotifyParamConfigManager.getInstance().setBoostNotificationCount(0);
            NotifyParamConfigManager.getInstance().setAppMgtNotificationCount(0);
            NotifyParamConfigManager.getInstance().setCpuNotificationCount(0);

            //clear screen lock count
            NotifyParamConfigManager.getInstance().setScreenLockNotificationCount(0);
        }

        int maxCount = NotifyParamConfigManager.getInstance().getMaxNotifyCountPerDay();
        // Example: with the default maximum of 2, counts 0 and 1 let the notification through,
        // while 2 or more block it.
        if (count < maxCount) {
            if (DebugUtils.isDebugEnabled()) {
                NLog.d("ABaseNotifyPush", "OverMaxNubmerCon today count = %s, max count = %s  do  notify", count, maxCount);
            }
            ret = false;
        } else {
            if (DebugUtils.isDebugEnabled()) {
                NLog.d("ABaseNotifyPush", "OverMaxNubmerCon interupted, today count = %s, max count = %s  do not  notify", count, maxCount);
            }
            ret = true;
        }

        return ret;
    }

}
