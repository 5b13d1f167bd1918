package com.ralrobex.base;

import com.apps.go.clean.boost.master.R;

/**
 * Layouts of the base tips.
 */
public class BaseLayoutRes {
    public static final int base_lay_accessibility_tip = R.layout.base_lay_accessibility_tip;
}
