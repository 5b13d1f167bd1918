package com.ralrobex.spaceplus.appmgr.appmanager;

/**
 * The same listener under the name most pages use.
 */
public interface AppManagerListener extends PackageChangeListener {
}
