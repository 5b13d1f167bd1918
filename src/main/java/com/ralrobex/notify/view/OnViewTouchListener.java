package com.ralrobex.notify.view;

/**
 * Called with true when a touch on the list starts and with false when it ends.
 */
public interface OnViewTouchListener {
    void onViewTouch(boolean start);
}
