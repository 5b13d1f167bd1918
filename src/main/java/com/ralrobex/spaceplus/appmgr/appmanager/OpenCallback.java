package com.ralrobex.spaceplus.appmgr.appmanager;

/**
 * Told when usage access has been granted while the user was in the system settings.
 */
public interface OpenCallback {
    void onOpen();
}
