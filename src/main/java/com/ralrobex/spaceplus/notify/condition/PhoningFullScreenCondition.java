package com.ralrobex.spaceplus.notify.condition;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.notify.core.NotifyContext;

public class PhoningFullScreenCondition extends BaseCondition {
    public PhoningFullScreenCondition(NotifyContext notifyContext) {
        super(notifyContext);
    }

    @Override
    public boolean checkCondition() {
        if (DebugUtils.isDebugEnabled()) {
            NLog.d("ABaseNotifyPush", "PhoningFullScreenCon checkCondition");
        }
        // Returns true only when isPhoningFullScreen() is false. The base version always reports
        // true, so this gives false unless a subclass overrides it.
        boolean ret = isPhoningFullScreen() ? false : true;

        if (ret && DebugUtils.isDebugEnabled()) {
            NLog.e("ABaseNotifyPush", "PhoningFullScreenCon interrupted");
        }

        return ret;
    }

    protected boolean isPhoningFullScreen() {
        return true;
    }
}
