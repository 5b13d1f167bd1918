/*
 * A quick bar item with a fixed album icon that, when tapped, asks the system to view the shared
 * external image collection.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.content.Intent;
import android.provider.MediaStore;
import android.graphics.Bitmap;

import com.app.res.QnbDrawableRes;
import com.app.res.StringRes;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * Quick bar item 116: opens the photo albums.
 */
public class AlbumsItem extends QuickItem {

    @Override
    public int getId() {
        return 116;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(StringRes.qnb_albums);
    }

    @Override
    public Bitmap getIcon() {
        return ItemIcons.fromResource(context, QnbDrawableRes.qnb_albums_check_on);
    }

    @Override
    public void onClick() {
        // Any app that can view the image collection may answer; startOutside adds
        // FLAG_ACTIVITY_NEW_TASK, which is needed when starting from a context that is not an
        // activity.
        ItemIcons.startOutside(context, new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }
}
