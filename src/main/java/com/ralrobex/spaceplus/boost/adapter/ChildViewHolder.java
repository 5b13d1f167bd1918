package com.ralrobex.spaceplus.boost.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.boost.BoostViewIds;

/**
 * A white-list row; removed is set once its view has slid out, so it is not reused.
 */
class ChildViewHolder {
    ImageView icon;
    TextView name;
    TextView type;
    View removeButton;
    View itemView;
    boolean removed;

    ChildViewHolder(View view) {
        icon = (ImageView) view.findViewById(BoostViewIds.app_icon);
        name = (TextView) view.findViewById(BoostViewIds.app_name);
        type = (TextView) view.findViewById(BoostViewIds.advise);
        removeButton = view.findViewById(BoostViewIds.remove_iv);
    }
}
