/*
 * Tracks whether a notification of a given numeric type has already been shown during the current
 * day. The type selects the last-shown timestamp in that notification's config singleton, using
 * the same stores as FrequencyCondition. As a result, markShown both marks today as used and
 * restarts the frequency window for that type. checkCondition returns true when the stored time
 * falls inside today's bounds from TimeUtils, which blocks a second showing on the same day.
 */
package com.ralrobex.spaceplus.notify.condition2;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.TimeUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralrobex.spaceplus.notify.ram.insufficient.RamInsufficientConfig;
import com.ralrobex.spaceplus.notify.ram.longtime.RamLongTimeConfig;
import com.ralrobex.spaceplus.notify.notifications.appmgt.longtime.AppMgtConfigManager;
import com.ralrobex.spaceplus.notify.cpu.CpuNotifyConfigManager;
import com.ralrobex.spaceplus.notify.junk.oversize.JunkOverSizeConfigManager;
import com.ralrobex.spaceplus.notify.junktime.JunkTimeConfig;
import com.ralrobex.spaceplus.notify.junkstorage.StorageConfig;
import com.ralrobex.spaceplus.notify.screenlock.ScreenLockNotifyConfig;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public class ShowedTodayCondition extends BaseCondition{

    private final int type;

    public ShowedTodayCondition(NotifyContext parent, int type) {
        super(parent);
        this.type = type;
    }

    @Override
    public boolean checkCondition() {
        if (DebugUtils.isDebug()) {
            NLog.d("ABaseNotifyPush", "TodayHaveShowedThisCon checkCondition");
        }
        if (isShownToday()) {
            return true;
        }
        return false;
    }

    private boolean isShownToday() {
        // Stays -1 for a type outside 1 to 8, since no branch overwrites it.
        long lastNotifyTime = -1;
        if(type == 1){
            lastNotifyTime = JunkTimeConfig.getInstance().getLastNotifyTime();
        }else if(type == 2){
            lastNotifyTime = JunkOverSizeConfigManager.getInstance().getLastNotifyTime();
        }else if(type == 3){
            lastNotifyTime = StorageConfig.getInstance().getLastNotifyTime();
        }else if(type == 4) {
            lastNotifyTime = RamLongTimeConfig.getInstance().getLastNotifyTime();
        }else if(type == 5) {
            lastNotifyTime = RamInsufficientConfig.getInstance().getLastNotifyTime();
        }else if(type == 6) {
            lastNotifyTime = AppMgtConfigManager.getInstance().getLastNotifyUnuseTime();
        }else if(type == 7) {
            lastNotifyTime = CpuNotifyConfigManager.getInstance().getLastNotifyTime();
        }else if(type == 8) {
            lastNotifyTime = ScreenLockNotifyConfig.getInstance().getLastNotifyScreenLockTime();
        }
        // Both bounds are exclusive, so a timestamp exactly equal to the start or end value from
        // TimeUtils is not treated as today.
        if (lastNotifyTime > TimeUtils.getTodayStartTime() && lastNotifyTime < TimeUtils.getTodayEndTime()) {
            if (DebugUtils.isDebug()) {
                NLog.e("ABaseNotifyPush", "TodayHaveShowedThisCon interupt");
            }
            return true;
        }
        return false;
    }

    /**
     * Writes the current time into the same store that isShownToday reads, so a check later the
     * same day returns true; a type outside 1 to 8 writes nothing. Type 6 writes the unused-app
     * timestamp, matching what the read side uses for that type.
     */
    public final void markShown(){
        if(type == 1){
            JunkTimeConfig.getInstance().setLastNotifyTime(System.currentTimeMillis());
        }else if(type == 2){
            JunkOverSizeConfigManager.getInstance().setLastNotifyTime(System.currentTimeMillis());
        }else if(type == 3){
            StorageConfig.getInstance().setLastNotifyTime(System.currentTimeMillis());
        }else if(type == 4){
            RamLongTimeConfig.getInstance().setLastNotifyTime(System.currentTimeMillis());
        }else if(type == 5){
            RamInsufficientConfig.getInstance().setLastNotifyTime(System.currentTimeMillis());
        }else if(type == 6){
            AppMgtConfigManager.getInstance().setLastNotifyUnuseTime(System.currentTimeMillis());
        }else if(type == 7){
            CpuNotifyConfigManager.getInstance().setLastNotifyTime(System.currentTimeMillis());
        }else if(type == 8){
            ScreenLockNotifyConfig.getInstance().setLastNotifyScreenLockTime(System.currentTimeMillis());
        }
    }

}
