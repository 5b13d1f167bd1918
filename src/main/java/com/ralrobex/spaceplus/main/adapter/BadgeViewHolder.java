/*
 * Holds the views of a badge row in the main list: icon, title and red dot as in the plain icon
 * row, plus a status view and a count text that MainListAdapter shows or hides depending on the
 * notification state.
 */
package com.ralrobex.spaceplus.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;

class BadgeViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public View redDot;
    public View statusView;
    public TextView countView;

    public BadgeViewHolder(View view) {
        super(view);
        icon = (ImageView) view.findViewById(R.id.cz);
        title = (TextView) view.findViewById(R.id.s9);
        redDot = view.findViewById(R.id.vx);
        statusView = view.findViewById(R.id.vy);
        countView = (TextView) view.findViewById(R.id.vz);
    }
}
