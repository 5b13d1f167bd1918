/*
 * Callback run after the uninstall dialog's cancel button dismisses it.
 */
package com.ralrobex.spaceplus.appmgr.view;

public interface CancelCallback {
    void onCancel();
}
