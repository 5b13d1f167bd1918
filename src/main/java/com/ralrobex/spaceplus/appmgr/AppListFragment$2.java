package com.ralrobex.spaceplus.appmgr;

import com.ralrobex.spaceplus.appmgr.view.permit.PermitGuideView;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

class AppListFragment$2 implements Runnable {
    final AppListFragment fragment;
    final PermitGuideView guideView;

    AppListFragment$2(AppListFragment appListFragment, PermitGuideView permitGuideView) {
        this.fragment = appListFragment;
        this.guideView = permitGuideView;
    }

    /**
     * Shows the permit guide with localized tips, then sets pendingPageReport. Any Throwable is
     * caught, including Errors, so if showing fails the flag stays unset.
     */
    @Override
    public void run() {
        try {
            String string = ResourceUtils.getString(Strings.appmgr_freq_permit_anim_tips);
            this.guideView.setTips(string);
            this.guideView.show();
            this.fragment.pendingPageReport = true;
        } catch (Throwable t) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(t);
            }
        }
    }
}
