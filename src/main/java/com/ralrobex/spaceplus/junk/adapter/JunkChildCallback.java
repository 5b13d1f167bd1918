package com.ralrobex.spaceplus.junk.adapter;

import android.view.View;

/**
 * What a junk item row tells its list: the item was checked or unchecked, it is to be cleaned on
 * its own (from its detail dialog), or it was unchecked after being put on the white list.
 */
public interface JunkChildCallback {
    void childViewOnClick(View view, boolean checked);

    void childViewOnCleanItemClick(View view);

    void childViewOnCheckedClick(View view, boolean checked);
}
