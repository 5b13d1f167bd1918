package com.ralrobex.notify.view;

/**
 * Called when a row has been swiped far enough: open is true for a swipe to the left, false for a
 * swipe to the right.
 */
public interface OnMenuOpenListener {
    void onMenuOpen(int position, boolean open);
}
