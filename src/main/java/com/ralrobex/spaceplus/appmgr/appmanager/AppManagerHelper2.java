package com.ralrobex.spaceplus.appmgr.appmanager;

/**
 * The app manager under the name the junk pages use.
 */
public class AppManagerHelper2 {
    public static AppManager getInstance() {
        return AppManager.getInstance();
    }
}
