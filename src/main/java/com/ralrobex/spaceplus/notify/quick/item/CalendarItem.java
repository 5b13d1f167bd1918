/*
 * A quick bar item with a fixed icon that, when tapped, starts whatever app the system offers for
 * the calendar category.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.content.Intent;
import android.graphics.Bitmap;

import com.app.res.QnbDrawableRes;
import com.app.res.StringRes;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * Quick bar item 118: opens the calendar.
 */
public class CalendarItem extends QuickItem {

    @Override
    public int getId() {
        return 118;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(StringRes.qnb_calendars);
    }

    @Override
    public Bitmap getIcon() {
        return ItemIcons.fromResource(context, QnbDrawableRes.qnb_calendar_check_on);
    }

    @Override
    public void onClick() {
        // The selector intent picks an app by its calendar category, so the user's calendar app
        // opens at its main screen and no event is given.
        ItemIcons.startOutside(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
    }
}
