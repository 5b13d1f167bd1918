/*
 * Keeps one row's views, looked up once when the row is inflated and then reused through the row's
 * tag.
 */
package com.ralrobex.notify.intercept;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    TextView timeView;
    ImageView iconView;
    TextView pkgNameView;
    TextView contentView;
    View dividerView;
    final NotifyInterceptAdapter adapter;

    public ItemViewHolder(NotifyInterceptAdapter adapter) {
        this.adapter = adapter;
    }

}
