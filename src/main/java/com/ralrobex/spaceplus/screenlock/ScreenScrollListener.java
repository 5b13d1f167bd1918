/*
 * Unlocks when the user scrolls the lock screen layout away: it reports the scroll, dismisses the
 * lock view and logs a ScreenLockEvent.
 */
package com.ralrobex.spaceplus.screenlock;

import com.ralrobex.spaceplus.screenlock.a.ScreenLockSettings;
import com.ralrobex.spaceplus.screenlock.entity.ScreenLockEvent;
import com.ralrobex.spaceplus.screenlock.view.ScreenScrollLayout;

class ScreenScrollListener implements com.ralrobex.spaceplus.screenlock.view.ScreenScrollListener {
    final ScreenLockView controller;

    ScreenScrollListener(ScreenLockView controller) {
        this.controller = controller;
    }

    @Override
    public void onScreenScroll(ScreenScrollLayout layout) {
        controller.reportEvent("3");
        // Reason code 3 is the same one used when the settings menu closes the lock view.
        controller.dismiss(3);
        ScreenLockEvent.report(ScreenLockSettings.getEnableEntry(), "6", null);
    }
}
