package com.ralrobex.spaceplus.junk.config;

/**
 * Whether the leftover popup may go on to suggest removing unused or similar apps
 * (app_mgr.uninstall_dialog_enabled, on unless set to 0).
 */
public class UninstallDialogConfig {
    public static boolean isEnabled() {
        return CloudConfigHelper.getInt("app_mgr", "uninstall_dialog_enabled", 1) != 0;
    }
}
