/*
 * Acts as one notification gate that blocks whenever the app-wide notification switch is closed.
 * The type passed to the constructor only picks which debug line checkCondition writes, and every
 * type gets the same result. Values outside 1 to 8 write none of the scene lines. A true result
 * from checkCondition is what triggers the "interrupted" log, so true means the notification is
 * stopped.
 */
package com.ralrobex.spaceplus.notify.condition;

import com.ralrobex.spaceplus.base.settings.AppSettings;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public class GlobalSwitchCondition extends BaseCondition {
    /**
     * Scene code used only to choose a log message; it never changes the outcome.
     */
    int type;

    public GlobalSwitchCondition(NotifyContext notifyContext, int type) {
        super(notifyContext);
        this.type = type;
    }

    @Override
    public boolean checkCondition() {
        // Starts as blocked, so only an open switch can clear it.
        boolean ret = true;
        if (DebugUtils.isDebugEnabled()) {
            NLog.d("ABaseNotifyPush", "GlobalSwitchCon checkCondition");
        }
        // Each branch writes one debug line naming the scene; with debug off the whole chain has
        // no effect.
        if (type == 1) {
            if (DebugUtils.isDebugEnabled()) {
                NLog.d("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_JUNK_OVER_DAY");
            }
        } else if (type == 2) {
            if (DebugUtils.isDebugEnabled()) {
                NLog.d("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_JUNK_OVER_SIZE");
            }
        } else if (type == 3) {
            if (DebugUtils.isDebugEnabled()) {
                NLog.d("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_JUNK_STORAGE_UNSUFFICIENT");
            }
        } else if (type == 4) {
            if (DebugUtils.isDebugEnabled()) {
                NLog.d("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_BOOST_OVER_DAY");
            }
        } else if (type == 5) {
            if (DebugUtils.isDebugEnabled()) {
                NLog.d("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_BOOST_UNSUFFICIENT");
            }
        } else if (type == 6) {
            if (DebugUtils.isDebugEnabled()) {
                NLog.d("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_APPMGT_OVER_DAY");
            }
        } else if (type == 7){
            if (DebugUtils.isDebugEnabled()) {
                NLog.d("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_CPU_OVER_TEMPERATURE");
            }
        } else if (type == 8){
            if (DebugUtils.isDebugEnabled()) {
                NLog.d("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_SCREEN_LOCK");
            }
        }
        // The outcome depends only on the app-wide notification switch. When it is open the
        // result is false (not blocked); when it is closed it stays true.
        if (!AppSettings.getInstance().isNotifyClosed()) {
            ret = false;
        }

        // Only a blocking result is logged, at error level, so stopped notifications stand out in
        // debug output.
        if (ret && DebugUtils.isDebugEnabled()) {
            NLog.e("ABaseNotifyPush", "GlobalSwitchCon interrupted");
        }
        return ret;
    }


}
