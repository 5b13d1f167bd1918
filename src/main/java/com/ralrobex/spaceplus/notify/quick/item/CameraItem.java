/*
 * A quick bar item with a fixed icon that, when tapped, opens a camera app ready to take still
 * pictures.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.content.Intent;
import android.provider.MediaStore;
import android.graphics.Bitmap;

import com.app.res.QnbDrawableRes;
import com.app.res.StringRes;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * Quick bar item 108: opens the camera.
 */
public class CameraItem extends QuickItem {

    @Override
    public int getId() {
        return 108;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(StringRes.qnb_camera);
    }

    @Override
    public Bitmap getIcon() {
        return ItemIcons.fromResource(context, QnbDrawableRes.qnb_camera_check_on);
    }

    @Override
    public void onClick() {
        // INTENT_ACTION_STILL_IMAGE_CAMERA opens the camera in photo mode; no picture is handed
        // back, because the start does not ask for a result.
        ItemIcons.startOutside(context, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }
}
