/*
 * Holds the views of one advanced-cache row for JunkAdvancedCacheAdapter. bindData fills the icon
 * and type label, updateNameColor colours the name by the item's checked flag, and row taps go to
 * the adapter's activity.
 */
package com.ralrobex.spaceplus.junk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * ViewHolder of an advanced cache item
 */
class JunkCacheItemHolder extends RecyclerView.ViewHolder {
    final JunkAdvancedCacheAdapter adapter;

    ImageView icon;
    TextView nameView;
    TextView sizeView;
    TextView typeView;

    CheckBox checkBox;
    View checkBoxLayout;

    /**
     * A null item changes nothing; the name and size views are not touched here.
     */
    public void bindData(JunkChildItem item) {
        if (item != null) {
            // An iconRes of 0 leaves the ImageView showing whatever it had, which on a recycled
            // holder is the previous item's icon.
            if (item.iconRes != 0) icon.setImageResource(item.iconRes);
            typeView.setText(item.typeName);
        }
    }


    public JunkCacheItemHolder(final JunkAdvancedCacheAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = (ImageView) itemView.findViewById(JunkViewIds.img_junkIcon);
        nameView = (TextView) itemView.findViewById(JunkViewIds.tv_junkName);
        sizeView = (TextView) itemView.findViewById(JunkViewIds.tv_junkSize);
        typeView = (TextView) itemView.findViewById(JunkViewIds.tv_junkType);
        checkBox = (CheckBox) itemView.findViewById(JunkViewIds.checkBox);
        checkBoxLayout = itemView.findViewById(JunkViewIds.layout_checkBox);
        // A tap anywhere on the row goes to the adapter's activity with getAdapterPosition().
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getAdapterPosition() is RecyclerView.NO_POSITION (-1) when the holder's item is
                // gone from the adapter, and that value is passed on as is.
                adapter.activity.onItemClick(getAdapterPosition());
            }
        });

    }


    public void updateNameColor(JunkChildItem item) {
        int color = item.isChildChecked ? ResourceUtils.getColor(ColorResources.junk_advanced_cell_text_color_select) : ResourceUtils.getColor(ColorResources.junk_advanced_cell_text_color_normal);
        nameView.setTextColor(color);
    }
}
