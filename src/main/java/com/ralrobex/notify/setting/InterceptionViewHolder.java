/*
 * Holds the views of one app row in the settings list: icon, name, checkbox, blocked label and the
 * layout that the adapter slides sideways by the blocked label's width. Each view is looked up
 * once per holder, and later binds reuse the same views.
 */
package com.ralrobex.notify.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;

class InterceptionViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;

    /**
     * Moved through translationX by SettingAdapter, not by this class.
     */
    public View selectLayout;

    public CheckBox checkBox;
    public TextView blockedView;

    public InterceptionViewHolder(View itemView) {
        super(itemView);

        iconView = (ImageView) itemView.findViewById(SpaceCleanResourceIds.icon);
        selectLayout = itemView.findViewById(SpaceCleanResourceIds.select_lay);
        checkBox = (CheckBox) itemView.findViewById(SpaceCleanResourceIds.select);
        blockedView = (TextView) itemView.findViewById(SpaceCleanResourceIds.blocked_tv);
        nameView = (TextView) itemView.findViewById(SpaceCleanResourceIds.name);
    }
}
