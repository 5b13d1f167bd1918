/*
 * Told the package name of any package broadcast that is not an uninstall.
 */
package com.ralrobex.spaceplus.antivirus.receiver;

public interface UninstallReceiverListener {
    void onPackageChanged(String pkgName);
}
