/*
 * Blocks a notification while the device audio is in a call or in communication mode, as read from
 * the system AudioManager. A true result from checkCondition means blocked and is logged as
 * interrupted.
 */
package com.ralrobex.spaceplus.notify.condition;

import android.content.Context;
import android.media.AudioManager;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public class PhoningFullScreenCondition extends BaseCondition {
    public PhoningFullScreenCondition(NotifyContext notifyContext) {
        super(notifyContext);
    }

    @Override
    public boolean checkCondition() {
        if (DebugUtils.isDebugEnabled()) {
            NLog.d("ABaseNotifyPush", "PhoningFullScreenCon checkCondition");
        }
        // Returns true (blocked) while a phone call is going on.
        boolean ret = isPhoningFullScreen();

        if (ret && DebugUtils.isDebugEnabled()) {
            NLog.e("ABaseNotifyPush", "PhoningFullScreenCon interrupted");
        }

        return ret;
    }

    /**
     * Protected, so a subclass can replace the call check. A missing AudioManager is treated as
     * normal mode, so in that case the check never blocks.
     */
    protected boolean isPhoningFullScreen() {
        AudioManager audioManager = (AudioManager) SpaceApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        int mode = audioManager != null ? audioManager.getMode() : AudioManager.MODE_NORMAL;
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }
}
