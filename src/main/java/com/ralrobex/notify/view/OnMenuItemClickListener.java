/*
 * Receives a tap on one swipe menu item, with its row and index.
 */
package com.ralrobex.notify.view;

public interface OnMenuItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
