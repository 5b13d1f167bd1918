/*
 * Gathers eight view ids from the app's generated R class under the same names, and each is the
 * int that findViewById takes for that view.
 */
package com.ralrobex.spaceplus.ids;

import com.apps.go.clean.boost.master.R;

public class IdRes {
    public static final int guide_anim = R.id.guide_anim;
    public static final int guide_light = R.id.guide_light;
    public static final int guide_start = R.id.guide_start;
    public static final int icon = R.id.icon;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_pkgname = R.id.tv_pkgname;
    public static final int tv_time = R.id.tv_time;
    public static final int v_divider = R.id.v_divider;
}
