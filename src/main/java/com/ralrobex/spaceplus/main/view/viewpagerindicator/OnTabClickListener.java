package com.ralrobex.spaceplus.main.view.viewpagerindicator;

/**
 * Told of a tap on a tab, before the pager moves to it.
 */
public interface OnTabClickListener {
    void onTabClick(int position);
}
