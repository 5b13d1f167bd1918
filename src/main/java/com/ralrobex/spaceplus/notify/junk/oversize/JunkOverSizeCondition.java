/*
 * Suppress condition whose isSuppressed returns true only when the current junk size, in whole
 * megabytes, is strictly greater than the threshold from JunkOverSizeConfigManager.
 */
package com.ralrobex.spaceplus.notify.junk.oversize;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.condition2.SuppressCondition;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

import helper.device.info.JunkSizeCalculator;

public class JunkOverSizeCondition extends SuppressCondition {

    public JunkOverSizeCondition(NotifyContext next) {
        super(next);
    }

    @Override
    public boolean isSuppressed() {
        boolean isSuppressed = true;
        int overSizeThreshold = JunkOverSizeConfigManager.getInstance().getOverSizeThreshold();
        // Integer division truncates to whole megabytes. About 300.9 MB of bytes counts as 300, so
        // with a threshold of 300 the method returns false.
        long junkSize = JunkSizeCalculator.getJunkSize()/1024/1024;
        if(DebugUtils.isDebug()){
            NLog.d("ABaseNotifyPush", "junkSize = %s, overSizeThresold = %s", junkSize, overSizeThreshold);
        }
        if (junkSize > overSizeThreshold) {
            //垃圾超标阈值
        } else {
            if(DebugUtils.isDebug()) {
                NLog.e("ABaseNotifyPush", "JunkOverSizeOverThresoldCon interupted");
            }
            isSuppressed = false;
        }
        return isSuppressed;
    }
}
