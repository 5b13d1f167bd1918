/*
 * Gathers three layout resource ids from the app's R class, each keeping the name of its R field.
 */
package com.ralrobex.spaceplus.ids;

import com.apps.go.clean.boost.master.R;

public class LayoutRes {
    public static final int notifybox_item_first = R.layout.notifybox_item_first;
    public static final int notifybox_item_intercept = R.layout.notifybox_item_intercept;
    public static final int notifybox_item_second = R.layout.notifybox_item_second;
}
