/*
 * A quick bar item with a fixed icon that, when tapped, opens the alarm list of the clock app.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.content.Intent;
import android.provider.AlarmClock;
import android.graphics.Bitmap;

import com.app.res.QnbDrawableRes;
import com.app.res.StringRes;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * Quick bar item 117: opens the alarm clock.
 */
public class ClockItem extends QuickItem {

    @Override
    public int getId() {
        return 117;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(StringRes.qnb_clock);
    }

    @Override
    public Bitmap getIcon() {
        return ItemIcons.fromResource(context, QnbDrawableRes.qnb_clock_check_on);
    }

    @Override
    public void onClick() {
        // ACTION_SHOW_ALARMS lists the alarms that are already set and creates no new alarm.
        ItemIcons.startOutside(context, new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }
}
