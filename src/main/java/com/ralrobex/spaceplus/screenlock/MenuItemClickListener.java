/*
 * Handles a tap on the settings popup by reporting an event, closing the popup and the lock view,
 * then starting ScreenLockSettingActivity with the page code as the "fromEntry" extra.
 */
package com.ralrobex.spaceplus.screenlock;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.ralrobex.spaceplus.screenlock.ui.ScreenLockSettingActivity;

class MenuItemClickListener implements View.OnClickListener {
    final MenuClickListener owner;
    final PopupWindow window;

    MenuItemClickListener(MenuClickListener owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        owner.controller.reportEvent("4");
        // The page code is read before dismiss(3) runs, so the value passed on is the one from the
        // visible page.
        String fromEntry = owner.controller.getPageCode();
        window.dismiss();
        owner.controller.dismiss(3);
        Intent intent = new Intent(ScreenLockView.appContext, ScreenLockSettingActivity.class);
        intent.putExtra("fromEntry", fromEntry);
        // The activity is started from the shared application context, not an Activity, which
        // Android only allows with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ScreenLockView.appContext.startActivity(intent);
    }
}
