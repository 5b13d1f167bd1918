package com.ralrobex.spaceplus.appmgr.appmanager;

import android.os.Build;

import com.ralrobex.spaceplus.appmgr.storage.SdCardSupport;

/**
 * Layout switches of the app manager pages, as the reports tell them apart.
 */
public class AppManagerConfig {
    /**
     * The frequency tab is built on the system's usage stats (page 4007) where they exist, on
     * the old used-frequency records (page 4005) otherwise.
     */
    public static boolean isNewLayout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /** The move page moves apps to a removable SD card that is there now. */
    public static boolean isSdMode() {
        return SdCardSupport.isAvailable();
    }
}
