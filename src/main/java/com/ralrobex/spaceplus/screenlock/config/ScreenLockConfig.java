package com.ralrobex.spaceplus.screenlock.config;

import com.ralrobex.spaceplus.screenlock.a.ScreenLockSettings;

/**
 * The charging lock's state as the home page asks for it.
 */
public class ScreenLockConfig {

    /**
     * 1 on, 0 off, -1 never set (see ScreenLockSettings.getEnableState).
     */
    public static int getSwitchState() {
        return ScreenLockSettings.getEnableState();
    }

    /**
     * Whether the lock was ever switched on or off by the user.
     */
    public static boolean isOpened() {
        return ScreenLockSettings.isEnableConfigured();
    }
}
