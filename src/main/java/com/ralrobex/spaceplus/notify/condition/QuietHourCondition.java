/*
 * Blocks a notification outside the allowed hours of the day. The hours come from the cloud-set
 * notice hours, with a default of 9 to 22. checkCondition returns true (blocked) when
 * isWithinQuietHours returns false.
 */
package com.ralrobex.spaceplus.notify.condition;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.TimeUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

/**
 * 只能9点-22点发广播,不能在夜间发此广播从时间早于9点 和 晚于22点 不发 由云控下发
 */
public class QuietHourCondition extends BaseCondition {
    public QuietHourCondition(NotifyContext notifyContext) {
        super(notifyContext);
    }


    @Override
    public boolean checkCondition() {
        if (DebugUtils.isDebugEnabled()) {
            NLog.d("ABaseNotifyPush", "Between9To22HourCon checkCondition");
        }
        if (!isWithinQuietHours()) {
            return true;
        }
        return false;
    }

    /**
     * Converts both hours through TimeUtils and compares them with the current epoch time. Both
     * bounds are exclusive, so a time equal to either converted value is blocked, just like a time
     * before the start or after the end.
     */
    private boolean isWithinQuietHours() {
        boolean ret = true;
        int[] hours = NotifyParamConfigManager.getInstance().getNoticeHours();
        long milliSec9 = TimeUtils.getMillisOfHour(hours[0]);
        long milliSec22 = TimeUtils.getMillisOfHour(hours[1]);
        long nowMilliSec = System.currentTimeMillis();
        if (nowMilliSec <= milliSec9 || nowMilliSec >= milliSec22) {
            ret = false;
            if (DebugUtils.isDebugEnabled()) {
                NLog.e("ABaseNotifyPush", "Between9To22HourCon interupted, not between %s - %s,do not notify", hours[0], hours[1]);
            }
        }
        return ret;
    }

}
