package com.ralrobex.spaceplus.util.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of several kinds: each item class is registered
 * with the item adapter that makes and fills its rows. The adapter works on the list it is given
 * (later changes to that list show after refresh()).
 */
public class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Whether the list shows a single card (read by the result page's head). */
    public boolean singleItem;

    private List<? extends ActionHandler> items;

    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<BaseItemAdapter> itemAdapters = new ArrayList<>();

    public BaseListAdapter(List<? extends ActionHandler> items) {
        this.items = items;
    }

    /**
     * Rows of items of this class (or a subclass) are made by itemAdapter. A class registered again
     * gets the new item adapter.
     */
    public void register(Class<?> itemClass, BaseItemAdapter itemAdapter) {
        int index = itemClasses.indexOf(itemClass);
        if (index >= 0) {
            itemAdapters.set(index, itemAdapter);
        } else {
            itemClasses.add(itemClass);
            itemAdapters.add(itemAdapter);
        }
    }

    public void setData(List<? extends ActionHandler> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItems(List<? extends ActionHandler> items) {
        setData(items);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshAll() {
        refresh();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The index of the item adapter for the item's class: the one registered for that exact class,
     * else the first registered for a superclass or interface of it.
     */
    @Override
    public int getItemViewType(int position) {
        Class<?> itemClass = items.get(position).getClass();
        int index = itemClasses.indexOf(itemClass);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < itemClasses.size(); i++) {
            if (itemClasses.get(i).isAssignableFrom(itemClass)) {
                return i;
            }
        }
        throw new IllegalStateException("no item adapter registered for " + itemClass.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = itemAdapters.get(viewType)
                .onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        itemAdapters.get(holder.getItemViewType()).bindViewHolder(holder, items.get(position), position);
    }
}
