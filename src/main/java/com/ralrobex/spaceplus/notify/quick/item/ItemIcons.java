package com.ralrobex.spaceplus.notify.quick.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ralrobex.spaceplus.notify.quick.view.CircleProgressDrawable;
import com.ralrobex.spaceplus.util.ActivityLauncher;

/**
 * Shared steps of the items: an icon drawn from a drawable resource, and starting an outside
 * app's screen from the bar.
 */
final class ItemIcons {

    private ItemIcons() {
    }

    static Bitmap fromResource(Context context, int drawableRes) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        return CircleProgressDrawable.drawableToBitmap(drawable);
    }

    static void startOutside(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, intent);
    }
}
