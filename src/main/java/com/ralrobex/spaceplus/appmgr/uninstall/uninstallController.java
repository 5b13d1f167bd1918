/*
 * Maps init, setState and complete one to one onto begin, markStep and finishStep. It also wraps
 * an uninstallCallback as a StepCallback, so each finished step arrives as onComplete.
 */
package com.ralrobex.spaceplus.appmgr.uninstall;

import com.ralrobex.spaceplus.appmgr.report.AppScanReporter;
import com.ralrobex.spaceplus.appmgr.report.StepCallback;

/**
 * The step follower of the uninstall page: AppScanReporter under the names that page uses.
 */
public class uninstallController extends AppScanReporter {
    public void init() {
        begin();
    }

    public void setState(boolean ready, String step) {
        markStep(ready, step);
    }

    public void complete(String step) {
        finishStep(step);
    }

    public void setCallback(final uninstallCallback callback) {
        // A null callback clears the inherited one instead of wrapping null.
        setStepCallback(callback == null ? null : new StepCallback() {
            @Override
            public void onStep(String step) {
                callback.onComplete(step);
            }
        });
    }
}
