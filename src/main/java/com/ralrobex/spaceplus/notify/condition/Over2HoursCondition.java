/*
 * Blocks a notification while too little time has passed since the last one was sent.
 * checkCondition asks isWithinInterval, which compares the time since the stored last-notify stamp
 * with the cloud-set interval from NotifyParamConfigManager. checkCondition returns true (blocked)
 * when that helper returns false.
 */
package com.ralrobex.spaceplus.notify.condition;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

/**
 * 距离上次通知需有一定的时间间隔,具体时间 由服务器下发决定的
 */
public class Over2HoursCondition extends BaseCondition {
    public Over2HoursCondition(NotifyContext notifyContext) {
        super(notifyContext);
    }

    @Override
    public boolean checkCondition() {
        boolean ret = false;

        if (DebugUtils.isDebugEnabled()) {
            NLog.d("ABaseNotifyPush", "Over2HoursCon checkCondition");
        }
        if (!isWithinInterval()) {
            return true;
        }

        return ret;
    }

    /**
     * Returns false while the gap is at most the interval. Example: 120 minutes gives 7,200,000
     * ms, and a notify one hour ago gives a gap of 3,600,000, so the result is false and the
     * notification is blocked. With no stored time the stamp is -1, so the gap is huge and the
     * result is true.
     */
    private boolean isWithinInterval() {
        boolean ret = true;
        NotifyParamConfigManager configProxy = NotifyParamConfigManager.getInstance();
        long lastTime = configProxy.getLastNotifyTime();
        long hour = (System.currentTimeMillis() - lastTime);

        //设置XX小时的间隔约束
        long intervalTime = configProxy.getNotifyIntervalMinutes() * 60 * 1000;
        long currTime = System.currentTimeMillis() - lastTime;
        if (currTime <= intervalTime) {
            ret = false;
            if (DebugUtils.isDebugEnabled()) {
                NLog.e("ABaseNotifyPush", "Over2HoursCon interupted,lastNotifyTime = %s, distanceTime = %s hour ,server interval = %s hour, do  not notify", lastTime, hour / (60 * 60 * 1000), intervalTime / (60 * 60 * 1000));
            }
        }
        return ret;
    }


}
