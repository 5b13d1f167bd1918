package com.ralrobex.spaceplus.boost.engine.core;

/**
 * BoostConfig under the name the CPU cooler uses: an options entry always asks for a scan, and
 * enabled switches the filter.
 */
public class BoostOptions extends BoostConfig {
    public boolean enabled;

    @Override
    boolean isScanOn() {
        return true;
    }

    @Override
    boolean isFilterOn() {
        return enabled;
    }
}
