/*
 * A quick bar item with a fixed icon that, when tapped, asks the system for an app that can pick
 * content of a file type.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.content.Intent;
import android.graphics.Bitmap;

import com.app.res.QnbDrawableRes;
import com.app.res.StringRes;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * Quick bar item 120: opens the file manager.
 */
public class FileManagerItem extends QuickItem {

    @Override
    public int getId() {
        return 120;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(StringRes.qnb_file_manager);
    }

    @Override
    public Bitmap getIcon() {
        return ItemIcons.fromResource(context, QnbDrawableRes.qnb_filemgr_check_on);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The picker is only started with startActivity, so anything the user picks in it is never
        // read; it serves only to browse.
        intent.setType("file/*");
        ItemIcons.startOutside(context, intent);
    }
}
