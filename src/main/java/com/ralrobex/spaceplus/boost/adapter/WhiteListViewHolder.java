/*
 * Caches one whitelist row's views for WhiteListAdapter. removed marks a row that was slid off
 * screen, so the adapter inflates a new view instead of reusing it.
 */
package com.ralrobex.spaceplus.boost.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.boost.ViewIds;

class WhiteListViewHolder {
    ImageView icon;
    TextView name;
    TextView advice;
    ImageView addButton;
    boolean removed;
    View itemView;

    public WhiteListViewHolder(View view) {
        icon = (ImageView)view.findViewById(ViewIds.app_icon);
        name = (TextView)view.findViewById(ViewIds.app_name);
        advice = (TextView)view.findViewById(ViewIds.advise);
        addButton = (ImageView)view.findViewById(ViewIds.image_add);
        removed = false;
        itemView = view;
    }
}
