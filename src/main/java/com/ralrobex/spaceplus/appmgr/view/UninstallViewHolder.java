/*
 * Keeps the icon, name and size views of one uninstall row, so UninstallAdapter fills them without
 * looking them up again.
 */
package com.ralrobex.spaceplus.appmgr.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.appmgr.R;

class UninstallViewHolder extends RecyclerView.ViewHolder {
    final UninstallDialog dialog;

    public ImageView icon;
    public TextView pkgNameView;
    public TextView sizeView;

    public UninstallViewHolder(UninstallDialog dialog, View itemView) {
        super(itemView);
        this.dialog = dialog;
        // Each lookup runs once per inflated row. A view id missing from the row layout leaves its
        // field null.
        this.icon = (ImageView) itemView.findViewById(R.id.icon);
        this.pkgNameView = (TextView) itemView.findViewById(R.id.pkgName);
        this.sizeView = (TextView) itemView.findViewById(R.id.size);
    }

}
