package com.ralrobex.spaceplus.antivirus.uninstall;

/**
 * UninstallPoller calls this on the main thread, 200 ms after it detects a removal.
 */
public interface UninstallCallback {
    /**
     * Called when a uninstall is detected.
     *
     * @param pkgName The package that is no longer installed.
     */
    void onPackageRemoved(String pkgName);
}
