/*
 * Binds the activity's residualItems to rows, reading the list live each time so removals there
 * show after notifyDataSetChanged. Each bind fills in the item's type name once and sets the row's
 * text and check state. It also wires the check area to flip the item and report plus or minus one
 * to the activity's count.
 */
package com.ralrobex.spaceplus.junk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.util.SizeFormatter;

/**
 * Lists the items of a deep clean page with their type (JunkCacheItemHolder): the type is the
 * file's extension. A tap on the check box checks or unchecks the item.
 */
class JunkAdvancedCacheAdapter extends RecyclerView.Adapter<JunkCacheItemHolder> {
    /**
     * Supplies the list, the context for inflating rows and the count that check taps update.
     */
    final JunkAdvancedResidualActivity activity;

    JunkAdvancedCacheAdapter(JunkAdvancedResidualActivity activity) {
        this.activity = activity;
    }

    @Override
    public JunkCacheItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity.context, JunkLayouts.junk_item_advanced_residual, null);
        return new JunkCacheItemHolder(this, view);
    }

    @Override
    public void onBindViewHolder(final JunkCacheItemHolder holder, int position) {
        final JunkChildItem item = activity.residualItems.get(position);
        if (item.typeName == null && item.name != null) {
            // The type is the text after the last dot, upper-cased, so "clip.mp4" gives "MP4". A
            // name with no dot, or only a leading one like ".nomedia", gives an empty type. The
            // result is stored on the item so later binds skip this step.
            int dot = item.name.lastIndexOf('.');
            item.typeName = dot > 0 ? item.name.substring(dot + 1).toUpperCase() : "";
        }
        holder.bindData(item);
        holder.nameView.setText(item.name);
        holder.sizeView.setText(SizeFormatter.formatSize(item.size));
        holder.checkBox.setChecked(item.isChildChecked);
        // The box takes no clicks itself, so every toggle goes through the surrounding layout's
        // listener below.
        holder.checkBox.setClickable(false);
        holder.updateNameColor(item);
        holder.checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is flipped first, and the count step follows its new state.
                item.toggleChildChecked();
                holder.checkBox.setChecked(item.isChildChecked);
                holder.updateNameColor(item);
                activity.checkFileCount(item.isChildChecked ? 1 : -1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activity.residualItems.size();
    }
}
