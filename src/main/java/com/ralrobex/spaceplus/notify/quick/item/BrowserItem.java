/*
 * A quick bar item with a fixed icon that, when tapped, starts whatever app the system offers for
 * the browser category.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.content.Intent;
import android.graphics.Bitmap;

import com.app.res.QnbDrawableRes;
import com.app.res.StringRes;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * Quick bar item 121: opens the browser.
 */
public class BrowserItem extends QuickItem {

    @Override
    public int getId() {
        return 121;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(StringRes.qnb_browser);
    }

    @Override
    public Bitmap getIcon() {
        return ItemIcons.fromResource(context, QnbDrawableRes.qnb_browser_check_on);
    }

    @Override
    public void onClick() {
        // makeMainSelectorActivity puts the browser category in a selector intent, so the chosen
        // browser opens at its main screen and no address is given.
        ItemIcons.startOutside(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER));
    }
}
