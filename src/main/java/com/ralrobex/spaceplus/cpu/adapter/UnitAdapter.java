/*
 * Lists temperature units in a RecyclerView, one row per item, showing each unit's display name
 * and a check image on selected items only. Creating and binding rows is handed to public helper
 * methods. UnitHolder reads this adapter's items and context fields directly when a row is tapped,
 * so those fields are shared state.
 */
package com.ralrobex.spaceplus.cpu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.cpu.LayoutRes;
import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;
import com.ralrobex.spaceplus.cpu.model.TempUnitItem;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter {
    List<TempUnitItem> items;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUnit((UnitHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public UnitAdapter(List<TempUnitItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindUnit(UnitHolder holder, int position) {
        holder.text.setText(CoolingStore.getUnitName(items.get(position).unit));
        // GONE rather than INVISIBLE, so an unselected row shows only the name and the image takes
        // no space.
        holder.image.setVisibility(items.get(position).selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so an item's id changes if the list is reordered.
        return position;
    }

    public UnitHolder createHolder(ViewGroup parent, int viewType) {
        // Passing the adapter lets each holder change the shared selection and refresh the whole
        // list on click.
        return new UnitHolder(this,LayoutInflater.from(parent.getContext()).inflate(LayoutRes.cpu_item_temp_unit, parent, false));
    }
}
