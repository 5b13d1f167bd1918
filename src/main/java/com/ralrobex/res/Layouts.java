/*
 * Exposes the notification layout id under this package.
 */
package com.ralrobex.res;

import com.apps.go.clean.boost.master.R;

/**
 * Layouts of the notifications.
 */
public class Layouts {
    public static final int nc_layout_notification_new = R.layout.nc_layout_notification_new;
}
