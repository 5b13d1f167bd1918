package com.ralrobex.spaceplus.appmgr.appmanager;

/**
 * The app manager under the name the module calls and AppMgrActivity's receivers use.
 */
public class AppManagerHelper {
    public static AppManager getInstance() {
        return AppManager.getInstance();
    }
}
