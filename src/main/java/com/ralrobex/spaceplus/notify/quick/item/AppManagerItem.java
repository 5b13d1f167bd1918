/*
 * A quick bar item with a fixed icon whose tap is handed on to QuickNotifyActions instead of
 * starting a screen itself.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyActions;

import android.graphics.Bitmap;

import com.app.res.QnbDrawableRes;
import com.app.res.StringRes;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * Quick bar item 119: opens the app manager.
 */
public class AppManagerItem extends QuickItem {

    @Override
    public int getId() {
        return 119;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(StringRes.qnb_app_manager);
    }

    @Override
    public Bitmap getIcon() {
        return ItemIcons.fromResource(context, QnbDrawableRes.qnb_appmgr_check_on);
    }

    @Override
    public void onClick() {
        // Code 23 is passed as it stands, and showNotifyBar decides what opens.
        QuickNotifyActions.showNotifyBar(23);
    }
}
