/*
 * Caps how many notifications of one group may be shown, using counters in
 * NotifyParamConfigManager. Types 1 to 3 share a junk counter with a limit of 1, and types 4 and 5
 * share a boost counter with a limit of 2. Types 6, 7 and 8 each have their own counter with a
 * limit of 1. checkCondition reports true once the group's counter has reached its limit, and
 * markTypeShown raises that counter by one after a showing. Because the counters are shared,
 * showing one junk type also blocks the other two.
 */
package com.ralrobex.spaceplus.notify.condition2;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public class ShowedTypeTodayCondition extends BaseCondition{

    private final int type;

    public ShowedTypeTodayCondition(NotifyContext parent, int type) {
        super(parent);
        this.type = type;
    }

    @Override
    public boolean checkCondition() {
        if (DebugUtils.isDebug()) {
            NLog.d("ABaseNotifyPush", "TodayHaveShowedThisTypeCon checkCondition");
        }
        // true means today's limit for this kind of notification is reached
        if (isTypeShownToday()) {
            return true;
        }
        return false;
    }

    /**
     * Each group is tested with its own if rather than else-if, but the type ranges do not
     * overlap, so at most one block runs. A type outside 1 to 8 matches none and returns false.
     */
    private boolean isTypeShownToday() {
        if (type == 1 || type == 2 || type == 3) {
            int junkCount = NotifyParamConfigManager.getInstance().getJunkNotificationCount();
            if (DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "TodayHaveShowedThisTypeCon junkCount = %d, maxCount = %d", junkCount, 1);
            }
            // With a limit of 1, any earlier showing recorded in the shared junk counter blocks
            // all three junk types.
            if (junkCount >= 1) {
                if (DebugUtils.isDebug()) {
                    NLog.e("ABaseNotifyPush", "TodayHaveShowedThisTypeCon YPE_JUNK interupted");
                }
                return true;
            }
        }
        if (type == 4 || type == 5) {
            int boostCount = NotifyParamConfigManager.getInstance().getBoostNotificationCount();
            if (DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "TodayHaveShowedThisTypeCon boostCount = %d, maxCount = %d", boostCount, 2);
            }
            // The boost group allows two showings. With a count of 1 the test 1 >= 2 fails and the
            // push may go out; after markTypeShown the count is 2 and later checks return true.
            if (boostCount >= 2) {
                if (DebugUtils.isDebug()) {
                    NLog.e("ABaseNotifyPush", "TodayHaveShowedThisTypeCon TYPE_BOOST interupted");
                }
                return true;
            }
        }
        if (type == 6) {
            int appMgtCount = NotifyParamConfigManager.getInstance().getAppMgtNotificationCount();
            if (DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "TodayHaveShowedThisTypeCon mgmtCount = %d, maxCount = %d", appMgtCount, 1);
            }
            if (appMgtCount >= 1) {
                if (DebugUtils.isDebug()) {
                    NLog.e("ABaseNotifyPush", "TodayHaveShowedThisTypeCon TYPE_APPMGT_OVER_DAY interupted");
                }
                return true;
            }
        }
        if (type == 7) {
            int cpuCount = NotifyParamConfigManager.getInstance().getCpuNotificationCount();
            if (DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "TodayHaveShowedThisTypeCon cpuCount = %d, maxCount = %d", cpuCount, 1);
            }
            if (cpuCount >= 1) {
                if (DebugUtils.isDebug()) {
                    NLog.e("ABaseNotifyPush", "TodayHaveShowedThisTypeCon TYPE_CPU_OVER_TEMPERATURE interupted");
                }
                return true;
            }
        }
        if (type == 8) {
            int screenLockCount = NotifyParamConfigManager.getInstance().getScreenLockNotificationCount();
            if (DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "TodayHaveShowedThisTypeCon screenLockCount = %d, maxCount = %d", screenLockCount, 1);
            }
            if (screenLockCount >= 1) {
                if (DebugUtils.isDebug()) {
                    NLog.e("ABaseNotifyPush", "TodayHaveShowedThisTypeCon TYPE_SCREEN_LOCK interupted");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the group's counter, pre-increments it and writes it back, so both the stored and the
     * logged value are the new count. For example, a junk count of 0 becomes 1, after which
     * isTypeShownToday blocks types 1, 2 and 3. A type outside 1 to 8 changes nothing.
     */
    public void markTypeShown() {
        if(type == 1 || type == 2 || type == 3){
            int junkCount = NotifyParamConfigManager.getInstance().getJunkNotificationCount();
            NotifyParamConfigManager.getInstance().setJunkNotificationCount(++junkCount);
            if(DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "send junk notification  count = %s", junkCount);
            }
        }
        if(type == 4 || type == 5){
            int boostCount = NotifyParamConfigManager.getInstance().getBoostNotificationCount();
            NotifyParamConfigManager.getInstance().setBoostNotificationCount(++boostCount);
            if(DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "send boost notification  count = %s", boostCount);
            }
        }
        if(type == 6){
            int appMgtCount = NotifyParamConfigManager.getInstance().getAppMgtNotificationCount();
            NotifyParamConfigManager.getInstance().setAppMgtNotificationCount(++appMgtCount);
            if(DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "send app mgt notification  count = %s", appMgtCount);
            }
        }
        if(type == 7){
            int cpuCount = NotifyParamConfigManager.getInstance().getCpuNotificationCount();
            NotifyParamConfigManager.getInstance().setCpuNotificationCount(++cpuCount);
            if(DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "send cpu  notification  count = %s", cpuCount);
            }
        }
        if(type == 8){
            int screenLockCount = NotifyParamConfigManager.getInstance().getScreenLockNotificationCount();
            NotifyParamConfigManager.getInstance().setScreenLockNotificationCount(++screenLockCount);
            if(DebugUtils.isDebug()) {
                NLog.d("ABaseNotifyPush", "send screen lock  notification  count = %s", screenLockCount);
            }
        }
    }
}
