package com.ralrobex.res;

import com.apps.go.clean.boost.master.R;

/**
 * Colours of the notifications.
 */
public class ResColors {
    public static final int nc_text_red_color = R.color.nc_text_red_color;
}
