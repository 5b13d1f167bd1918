/*
 * The settings item of the quick bar, whose tap is handed on to QuickNotifyActions.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.graphics.Bitmap;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyActions;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * The fixed sixth item of the quick bar: opens the bar's settings.
 */
public class SettingItem extends QuickItem {

    @Override
    public int getId() {
        return 122;
    }

    @Override
    public String getTitle() {
        // Unlike the other items, it takes its text and icon straight from the app's R class.
        return ResourceUtils.getString(R.string.qnb_setting);
    }

    @Override
    public Bitmap getIcon() {
        return ItemIcons.fromResource(context, R.drawable.qnb_setting_icon);
    }

    @Override
    public void onClick() {
        // Code 24 is passed to showNotifyBar, which decides what opens.
        QuickNotifyActions.showNotifyBar(24);
    }
}
