/*
 * Picks a horizontal or vertical layout for the battery status row so both texts fit in half the
 * screen width.
 */
package com.ralrobex.spaceplus.screenlock;

import android.widget.LinearLayout;

import com.ralrobex.spaceplus.util.ScreenUtils;

class OrientationUpdater implements Runnable {
    final ScreenLockView controller;
    final LinearLayout layout;

    OrientationUpdater(ScreenLockView controller, LinearLayout layout) {
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public void run() {
        // Sums the pixel widths of the battery state text and the battery time text, as each paint
        // would draw them.
        float width = controller.batteryTimeStateText.getPaint().measureText(controller.batteryTimeStateText.getText().toString())
                + controller.batteryTimeText.getPaint().measureText(controller.batteryTimeText.getText().toString());
        int orientation;
        // For example, on a screen 1080 px wide with padding of 20 px on each side the limit is
        // 500 px; a combined width of 520 px gives 1 (LinearLayout.VERTICAL), while 480 px gives 0
        // (HORIZONTAL).
        if (width > ScreenUtils.getScreenWidth(ScreenLockView.appContext) / 2 - layout.getPaddingLeft() - layout.getPaddingRight()) {
            orientation = 1;
        } else {
            orientation = 0;
        }
        layout.setOrientation(orientation);
    }
}
