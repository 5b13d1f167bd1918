/*
 * Opens the lock view's settings menu when its menu button is clicked. It reports two events,
 * inflates the menu layout into a focusable popup anchored under the button, and hands the popup
 * to a MenuItemClickListener so a tap on the menu can close it.
 */
package com.ralrobex.spaceplus.screenlock;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.ralrobex.spaceplus.screenlock.a.ScreenLockSettings;
import com.ralrobex.spaceplus.screenlock.entity.ScreenLockEvent;
import com.ralrobex.spaceplus.util.ScreenUtils;

class MenuClickListener implements View.OnClickListener {
    final ScreenLockView controller;

    MenuClickListener(ScreenLockView controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.reportEvent("2");
        ScreenLockEvent.report(ScreenLockSettings.getEnableEntry(), "7", null);
        View menuView = View.inflate(view.getContext(), ScreenLockLayoutIds.screenlock_lay_menu_setting, null);
        // The two -2 arguments are ViewGroup.LayoutParams.WRAP_CONTENT, so the popup takes the
        // menu content's own size.
        PopupWindow popupWindow = new PopupWindow(menuView, -2, -2);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A transparent background drawable lets a focusable PopupWindow close on outside touches
        // and the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The negative y offset lifts the popup 13dp up, so it overlaps the bottom of the anchor
        // button.
        popupWindow.showAsDropDown(view, 0, -ScreenUtils.dipToPixels(13f));
        // The whole inflated menu view is one click target, not separate items.
        menuView.setOnClickListener(new MenuItemClickListener(this, popupWindow));
    }
}
