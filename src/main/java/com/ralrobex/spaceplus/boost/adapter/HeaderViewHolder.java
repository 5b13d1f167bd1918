package com.ralrobex.spaceplus.boost.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.boost.BoostViewIds;

/**
 * The sticky header of a white-list group: its title and count.
 */
class HeaderViewHolder {
    TextView title;
    TextView count;

    HeaderViewHolder(View view) {
        title = (TextView) view.findViewById(BoostViewIds.title);
        count = (TextView) view.findViewById(BoostViewIds.child_num);
    }
}
