package com.ralrobex.spaceplus.screenlock.util;

/**
 * Picks the window type of the lock view; ScreenLockListenerRegistry calls the one method that
 * fits the system.
 */
public interface WindowTypeCallback {
    void onDefault();

    void onPrimary();

    void onSecondary();

    void onFallback();
}
