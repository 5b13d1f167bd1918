/*
 * A quick bar item whose icon is a progress ring drawn from the last boost result, and whose tap
 * starts the boost through QuickNotifyActions.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.graphics.Bitmap;

import com.app.res.StringRes;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyActions;
import com.ralrobex.spaceplus.notify.quick.view.CircleProgressDrawable;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * Quick bar item 101: shows the memory use as a ring and runs the boost.
 */
public class BoostItem extends QuickItem {

    @Override
    public int getId() {
        return 101;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(StringRes.qnb_boost);
    }

    @Override
    public Bitmap getIcon() {
        // A new ring is built on each call, so the icon shows a changed boost result only when the
        // bar asks for the icons again.
        CircleProgressDrawable drawable = new CircleProgressDrawable();
        drawable.setProgress(QuickNotifyActions.getBoostResult());
        return drawable.toBitmap();
    }

    @Override
    public void onClick() {
        QuickNotifyActions.openBoost(context);
    }
}
