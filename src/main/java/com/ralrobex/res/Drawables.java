/*
 * Exposes the notification small icon drawable id under this package.
 */
package com.ralrobex.res;

import com.apps.go.clean.boost.master.R;

/**
 * Drawables of the notifications.
 */
public class Drawables {
    public static final int main_notify_small_icon = R.drawable.main_notify_small_icon;
}
