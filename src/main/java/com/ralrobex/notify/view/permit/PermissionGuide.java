/*
 * Contract for a guide that takes a title, shows, and resets.
 */
package com.ralrobex.notify.view.permit;

public interface PermissionGuide {
    void setTitle(String title);
    void show();
    void reset();
}
