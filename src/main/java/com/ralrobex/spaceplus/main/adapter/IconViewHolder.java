/*
 * Holds the icon, title and red-dot views of a plain action row, looked up once per inflated row
 * so MainListAdapter can bind them without repeated findViewById calls.
 */
package com.ralrobex.spaceplus.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;

class IconViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public View redDot;

    public IconViewHolder(View view) {
        super(view);
        icon = (ImageView) view.findViewById(R.id.cz);
        title = (TextView) view.findViewById(R.id.s9);
        redDot = view.findViewById(R.id.vx);
    }
}
