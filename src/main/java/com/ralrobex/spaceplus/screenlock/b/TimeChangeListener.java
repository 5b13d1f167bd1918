package com.ralrobex.spaceplus.screenlock.b;

/**
 * Called by TimeChangeMonitor when any watched time broadcast arrives.
 */
public interface TimeChangeListener {
    public abstract void onTimeChanged();
}
