package com.ralrobex.spaceplus.screenlock.b;

/**
 * Gets screen on and off notifications from ScreenStateMonitor.
 */
public interface ScreenStateCallback {
    void onScreenOn();
    void onScreenOff();
}
