package com.ralrobex.spaceplus.appmgr.appmanager;

/**
 * The app manager under the name that the module, AppMgrActivity's receivers and the junk pages
 * use.
 */
public class AppManagerHelper {
    public static AppManager getInstance() {
        return AppManager.getInstance();
    }
}
