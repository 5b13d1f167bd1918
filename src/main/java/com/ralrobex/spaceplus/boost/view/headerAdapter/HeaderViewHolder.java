package com.ralrobex.spaceplus.boost.view.headerAdapter;

import android.support.v7.widget.dk;
import android.view.View;

/**
 * A header row of the boost process list.
 */
public class HeaderViewHolder extends dk {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
