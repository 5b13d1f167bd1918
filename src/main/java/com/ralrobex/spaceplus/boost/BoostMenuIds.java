/*
 * Holds the two int identifiers for menus in the boost module. Both are blank finals assigned in
 * the static block, so neither is a compile-time constant, and reading either one initializes this
 * class first.
 */
package com.ralrobex.spaceplus.boost;

/**
 * 本类容纳的是boost模块下menu的id
 */

public final class BoostMenuIds {
    public static final int boost_menu_toolbar;
    public static final int boost_menu_wl_toolbar;

    static {
        boost_menu_toolbar = 2131755010;
        boost_menu_wl_toolbar = 2131755011;
    }
}
