/*
 * Callback that PermissionGuideWindow runs once when its guide window is dismissed.
 */
package com.ralrobex.notify.view.notificationpermit;

public interface DismissListener {
    void onDismiss();
}
