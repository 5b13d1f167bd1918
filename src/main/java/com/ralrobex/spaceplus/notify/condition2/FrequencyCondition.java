/*
 * Decides whether a notification of a given numeric type was shown too recently to be shown again.
 * checkCondition uses the type to pick the last-shown timestamp and a minute interval from that
 * notification's config singleton. It converts the interval to milliseconds and hands both values
 * to isTooSoon, which returns true while the interval has not yet passed. The timestamps it reads
 * are the same ones ShowedTodayCondition.markShown writes for each type.
 */
package com.ralrobex.spaceplus.notify.condition2;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralrobex.spaceplus.notify.ram.insufficient.RamInsufficientConfig;
import com.ralrobex.spaceplus.notify.ram.longtime.RamLongTimeConfig;
import com.ralrobex.spaceplus.notify.notifications.appmgt.longtime.AppMgtConfigManager;
import com.ralrobex.spaceplus.notify.cpu.CpuNotifyConfigManager;
import com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager;
import com.ralrobex.spaceplus.notify.junk.oversize.JunkOverSizeConfigManager;
import com.ralrobex.spaceplus.notify.junktime.JunkTimeConfig;
import com.ralrobex.spaceplus.notify.junkstorage.StorageConfig;
import com.ralrobex.spaceplus.notify.screenlock.ScreenLockNotifyConfig;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public class FrequencyCondition extends BaseCondition{

    private final int type;

    public FrequencyCondition(NotifyContext parent, int type) {
        super(parent);
        this.type = type;
    }

    @Override
    public boolean checkCondition() {
        if (DebugUtils.isDebug()) {
            NLog.d("ABaseNotifyPush", "NotififyFrequencyCon checkCondition");
        }
        // Defaults for a type outside 1 to 8 are a last time of now and an interval of 0.
        // isTooSoon then sees a non-negative elapsed time that is never below 0, so the check
        // returns false.
        long lastNotifyTime = System.currentTimeMillis();
        long notifyFrequency = 0;
        if(type == 1){
            lastNotifyTime = JunkTimeConfig.getInstance().getLastNotifyTime();
            // Minutes become milliseconds; for example, 120 minutes gives 120 * 60 * 1000 =
            // 7,200,000.
            notifyFrequency = JunkTimeConfig.getInstance().getIntervalMinutes() * 60 * 1000;
        }else if(type == 2){
            lastNotifyTime = JunkOverSizeConfigManager.getInstance().getLastNotifyTime();
            notifyFrequency = JunkOverSizeConfigManager.getInstance().getNotifyFrequency() * 60 * 1000;
        }else if(type == 3){
            lastNotifyTime = StorageConfig.getInstance().getLastNotifyTime();
            notifyFrequency = StorageConfig.getInstance().getIntervalMinutes() * 60 * 1000;
        }else if(type == 4) {
            lastNotifyTime = RamLongTimeConfig.getInstance().getLastNotifyTime();
            notifyFrequency = RamLongTimeConfig.getInstance().getNotifyFrequency() * 60 * 1000;
        }else if(type == 5) {
            lastNotifyTime = RamInsufficientConfig.getInstance().getLastNotifyTime();
            notifyFrequency = RamInsufficientConfig.getInstance().getNotifyFrequency() * 60 * 1000;
        }else if(type == 6) {
            lastNotifyTime = AppMgtConfigManager.getInstance().getLastNotifyUnuseTime();
            notifyFrequency = AppMgtConfigManager.getInstance().getFrequencyMinutes() * 60 * 1000;
        }else if(type == 7) {
            lastNotifyTime = CpuNotifyConfigManager.getInstance().getLastNotifyTime();
            notifyFrequency = CpuNotifyConfigManager.getInstance().getNotifyFrequency() * 60 * 1000;
        }else if(type == 8) {
            lastNotifyTime = ScreenLockNotifyConfig.getInstance().getLastNotifyScreenLockTime();
			 // The local type declared next is the screen-lock not-clicked type and hides the
			 // field inside this branch. The not-clicked count read here is only logged.
			 int lastType = NotifyParamConfigManager.getInstance().getScreenLockNotClickedCount();
			 int type = NotifyParamConfigManager.getInstance().getScreenLockNotClickedType();
            // A not-clicked type of 1 selects the regular interval; any other value selects the
            // getHour1Minutes interval.
            if( type == 1){
			notifyFrequency = ScreenLockNotifyConfig.getInstance().getIntervalMinutes() * 60 * 1000;
			 }else{
                notifyFrequency = ScreenLockNotifyConfig.getInstance().getHour1Minutes() * 60 * 1000;
			}
			if (DebugUtils.isDebug()) {
				NLog.d("ABaseNotifyPush", "ScreenLockPush count = %s, type = %s, interval = %s 小时 ",lastType,type,notifyFrequency/3600000);
			}
        }

        return isTooSoon(lastNotifyTime, notifyFrequency);
    }

    public boolean isTooSoon(long lastTime, long interval){
        if (DebugUtils.isDebug()) {
            NLog.d("ABaseNotifyPush", "NotififyFrequencyCon  interval = %s 小时, server interval = %s 小时",
                    (System.currentTimeMillis() - lastTime) / 3600000, interval / 3600000);
        }

        // The test is strictly less than, so an elapsed time equal to the interval is allowed.
        // With a last time one hour ago and a 7,200,000 ms interval, 3,600,000 < 7,200,000 and the
        // result is true. A last time in the future gives a negative elapsed time, which also
        // counts as too soon.
        if ((System.currentTimeMillis() - lastTime) < interval) {
            if (DebugUtils.isDebug()) {
                NLog.e("ABaseNotifyPush", "NotififyFrequencyCon interupted");
            }
            return true;
        }
        return false;
    }

}
