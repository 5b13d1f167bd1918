package com.ralrobex.spaceplus.appmgr.report;

import java.util.HashSet;
import java.util.Set;

/**
 * Follows the steps of a scan page ("1" the junk scan, "2" the installed apps). The callback
 * hears when a step finishes, and again when the data of a finished step is there anew.
 */
public class AppScanReporter {
    private final Set<String> finished = new HashSet<>();
    private StepCallback callback;

    /** A new scan: no step has finished. */
    public void begin() {
        finished.clear();
    }

    public void setStepCallback(StepCallback callback) {
        this.callback = callback;
    }

    /**
     * The step's data changed: ready true tells the callback again if the step had finished;
     * false means the step is running (or failed) and has not finished.
     */
    public void markStep(boolean ready, String step) {
        if (!ready) {
            finished.remove(step);
        } else if (finished.contains(step) && callback != null) {
            callback.onStep(step);
        }
    }

    public void finishStep(String step) {
        finished.add(step);
        if (callback != null) {
            callback.onStep(step);
        }
    }
}
