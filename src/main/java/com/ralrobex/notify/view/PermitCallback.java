package com.ralrobex.notify.view;

/**
 * Answer of the PermitDialog.
 */
public interface PermitCallback {
    void onAllow();

    void onDeny();
}
