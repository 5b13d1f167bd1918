package com.ralrobex.spaceplus.appmgr.uninstall;

public interface uninstallCallback {
    /** The step info has finished. */
    void onComplete(String info);
}
