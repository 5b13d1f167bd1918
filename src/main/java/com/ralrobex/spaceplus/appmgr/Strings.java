/*
 * Republishes three string resource ids from the app's R class, so code in this package can reach
 * them as Strings constants.
 */
package com.ralrobex.spaceplus.appmgr;

import com.apps.go.clean.boost.master.R;

public final class Strings {
    public static final int appmgr_move_title = R.string.appmgr_move_title;
    public static final int appmgr_move_app_values = R.string.appmgr_move_app_values;
    public static final int appmgr_freq_permit_anim_tips = R.string.appmgr_freq_permit_anim_tips;
}
