package com.ralrobex.res;

import com.apps.go.clean.boost.master.R;

/**
 * Colours of the base tips.
 */
public class ColorRes {
    public static final int base_btn_green_normal = R.color.base_btn_green_normal;
}
