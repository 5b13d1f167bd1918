package com.ralrobex.spaceplus.appmgr.report;

public interface StepCallback {
    /** The step has finished. */
    void onStep(String step);
}
