/*
 * Wraps the plain spacer view whose height the adapter sets on each bind.
 */
package com.ralrobex.spaceplus.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpacerViewHolder extends RecyclerView.ViewHolder {
    public SpacerViewHolder(View view) {
        super(view);
    }
}
