/*
 * Single-method callback that hands a ScreenScrollLayout to onScreenScroll.
 */
package com.ralrobex.spaceplus.screenlock.view;

public interface ScreenScrollListener {
    void onScreenScroll(ScreenScrollLayout view);
}
