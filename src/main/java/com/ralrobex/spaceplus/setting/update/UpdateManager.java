package com.ralrobex.spaceplus.setting.update;

import android.app.Activity;
import android.content.Context;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.core.TaskScheduler;

/**
 * The main screen's check for a newer version, in the background: one found is kept for the menu
 * (UpdateChecker, "newVersion"). release() drops the activity.
 */
public class UpdateManager {

    private Activity activity;

    public void check(Activity activity) {
        this.activity = activity;
        final Context app = activity.getApplicationContext();
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new UpdateChecker().fetchNewer(app);
                } catch (Exception e) {
                    if (DebugUtils.isDebug()) {
                        NLog.printStackTrace(e);
                    }
                }
            }
        });
    }

    public void release() {
        activity = null;
    }
}
