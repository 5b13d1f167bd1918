/*
 * Holds the three child views of one grid row so QuickNotifyAdapter can reuse them through the
 * row's tag, and keeps the adapter that created it.
 */
package com.ralrobex.spaceplus.notify.quick;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView titleView;
    FrameLayout container;
    ImageView backView;
    final QuickNotifyAdapter adapter;

    public ViewHolder(QuickNotifyAdapter adapter) {
        this.adapter = adapter;
    }

}
