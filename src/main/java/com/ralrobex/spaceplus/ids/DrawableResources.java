/*
 * Holds one drawable resource id taken from the app's generated R class.
 */
package com.ralrobex.spaceplus.ids;

import com.apps.go.clean.boost.master.R;

public class DrawableResources {
    public static final int notifybox_switch_btn_line = R.drawable.notifybox_switch_btn_line;
}
