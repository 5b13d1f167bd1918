/*
 * Told the name of a removed package that is not being replaced.
 */
package com.ralrobex.spaceplus.antivirus.receiver;

public interface UninstallListener {
    void onPackageUninstalled(String pkgName);
}
