package com.ralrobex.spaceplus.boost.engine.core;

/**
 * What a boost request of one type asks of the engine: scan the running apps, and filter them
 * (white-listed apps marked ignored, background apps marked recommended).
 */
public class BoostConfig {
    public boolean scanEnabled;
    public boolean filterEnabled;

    boolean isScanOn() {
        return scanEnabled;
    }

    boolean isFilterOn() {
        return filterEnabled;
    }
}
