package com.ralrobex.res;

import com.apps.go.clean.boost.master.R;

/**
 * Layouts of the base tips.
 */
public class BaseLayoutRes {
    public static final int base_lay_closable_tip_window = R.layout.base_lay_closable_tip_window;
}
