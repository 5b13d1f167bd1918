/*
 * Copies layout resource ids from the app's R class into constants, so boost code can refer to
 * these layouts through one class in its own package.
 */
package com.ralrobex.spaceplus.boost;

import com.apps.go.clean.boost.master.R;

/**
 * The boost lists' layout resources.
 */
public final class LayoutIds {
    public static final int boost_item_add_white_list = R.layout.boost_item_add_white_list;
    public static final int boost_item_pwl_child = R.layout.boost_item_pwl_child;
    public static final int boost_item_pwl_group = R.layout.boost_item_pwl_group;
    public static final int boostengine_item_recycle = R.layout.boostengine_item_recycle;
    public static final int boostengine_lay_super_recommand_new = R.layout.boostengine_lay_super_recommand_new;
}
