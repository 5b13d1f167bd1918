package com.ralrobex.spaceplus.main.adapter;

import android.support.v7.widget.dk;
import android.view.View;

/**
 * Holder for viewType 0. Its spacer height is set when it is bound.
 */
class SpacerViewHolder extends dk {
    public SpacerViewHolder(View view) {
        super(view);
    }
}
