/*
 * Exposes the view ids of the notification layout as constants, so code in this package refers to
 * them through one class.
 */
package com.ralrobex.res;

import com.apps.go.clean.boost.master.R;

/**
 * View ids of the notification layout.
 */
public class Ids {
    public static final int notify_button = R.id.notify_button;
    public static final int notify_icon = R.id.notify_icon;
    public static final int notify_message = R.id.notify_message;
    public static final int notify_root_layout = R.id.notify_root_layout;
    public static final int notify_title = R.id.notify_title;
}
