/*
 * A quick bar item with a fixed icon whose tap is handed on to QuickNotifyActions and, while the
 * junk tip shows, first updates the stored tip count.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.res.QnbDrawableRes;
import com.app.res.StringRes;
import com.ralrobex.spaceplus.base.utils.TimeUtils;
import com.ralrobex.spaceplus.notify.quick.actions.QuickItemUtils;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyActions;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * Quick bar item 112: opens the junk cleaner. A tap while the junk tip shows is counted in the
 * "time,count" record that limits the tip to two per time range.
 */
public class JunkItem extends QuickItem {

    @Override
    public int getId() {
        return 112;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(StringRes.qnb_clean_up);
    }

    @Override
    public Bitmap getIcon() {
        return ItemIcons.fromResource(context, QnbDrawableRes.qnb_junk_check_on);
    }

    @Override
    public void onClick() {
        // showIcon is state inherited from QuickItem; taps made while it is false leave the record
        // unchanged.
        if (showIcon) {
            countTip();
        }
        QuickNotifyActions.showNotifyBar(21);
    }

    private void countTip() {
        long now = System.currentTimeMillis();
        int count = 0;
        String times = QuickItemUtils.getJunkTimes();
        // An empty record or one with no comma starts a new count from 0.
        if (!TextUtils.isEmpty(times) && times.contains(",")) {
            try {
                String[] param = times.split(",");
                long time = Long.valueOf(param[0]);
                // The stored count carries over only when its time lies strictly inside the range
                // from TimeUtils; for example, "t,1" with t before the range start gives count 0
                // and a new record "now,1".
                if (time > TimeUtils.getStartTime() && time < TimeUtils.getEndTime()) {
                    count = Integer.parseInt(param[1]);
                }
            } catch (Exception e) {
                // A bad number resets the count rather than stopping the tap.
                count = 0;
            }
        }
        // The time is written again on each counted tap, so the range check always sees the latest
        // one; for example, "t,1" inside the range becomes "now,2".
        QuickItemUtils.setJunkTimes(now + "," + (count + 1));
    }
}
