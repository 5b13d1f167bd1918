/*
 * Callback run after the uninstall dialog's confirm button dismisses it.
 */
package com.ralrobex.spaceplus.appmgr.view;

public interface ConfirmCallback {

    void onConfirm();
}
