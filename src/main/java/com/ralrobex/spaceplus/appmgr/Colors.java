/*
 * Republishes one color resource id from the app's R class under this package.
 */
package com.ralrobex.spaceplus.appmgr;

import com.apps.go.clean.boost.master.R;

public final class Colors {
    public static final int appmgr_move_sd_title_value_color = R.color.appmgr_move_sd_title_value_color;
}
