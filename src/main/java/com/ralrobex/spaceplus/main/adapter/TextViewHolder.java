/*
 * Holds the single label view of a text row, which MainListAdapter fills from the item's label
 * string resource.
 */
package com.ralrobex.spaceplus.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;

class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public TextViewHolder(View view) {
        super(view);
        label = (TextView) view.findViewById(R.id.s9);
    }
}
