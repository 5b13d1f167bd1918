/*
 * Carries a scan's request type and its app list as BoostEngine hands them to onScanFinish. The
 * list is stored as given, not copied, so a change to it shows through both getters.
 */
package com.ralrobex.spaceplus.boost.engine.core;

import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;

import java.util.List;

/**
 * The apps a boost scan found; getValue is the same list.
 */
public class BoostResult {
    public final int type;
    private final List<ProcessModel> processModels;

    public BoostResult(int type, List<ProcessModel> processModels) {
        this.type = type;
        this.processModels = processModels;
    }

    public List<ProcessModel> getProcessModels() {
        return processModels;
    }

    public List<ProcessModel> getValue() {
        return processModels;
    }
}
