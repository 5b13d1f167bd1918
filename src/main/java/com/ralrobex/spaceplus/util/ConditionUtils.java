package com.ralrobex.spaceplus.util;

import com.ralrobex.spaceplus.base.settings.AppSettings;

/**
 * Whether ads may be shown: not after the user has bought the ad-free version.
 */
public class ConditionUtils {

    public static boolean isAdEnabled() {
        return !AppSettings.getInstance().isAdFree();
    }

    public static boolean isConditionMet() {
        return isAdEnabled();
    }
}
