/*
 * Holds the R.drawable ids as constants, so the cpu code reads them from one place.
 */
package com.ralrobex.spaceplus.cpu;

import com.apps.go.clean.boost.master.R;

/**
 * The cpu pages' drawable resources.
 */
public final class DrawableRes {
    public static final int cpu_banner = R.drawable.cpu_banner;
    public static final int result_complete_icon = R.drawable.result_complete_icon;
}
