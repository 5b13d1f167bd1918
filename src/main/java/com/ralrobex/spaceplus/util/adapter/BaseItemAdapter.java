package com.ralrobex.spaceplus.util.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Makes and fills the rows of one item class in a BaseListAdapter. A subclass makes its holder in
 * onCreateViewHolder and fills it in the bind method under the name it uses: bindViewHolder or
 * onBindViewHolder (the first calls the second). ItemViewBinder, BaseRecyclerAdapter and
 * GroupedRecyclerAdapter are this class.
 */
public abstract class BaseItemAdapter {

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected void bindViewHolder(RecyclerView.ViewHolder holder, ActionHandler item, int position) {
        onBindViewHolder(holder, item, position);
    }

    protected void onBindViewHolder(RecyclerView.ViewHolder holder, ActionHandler item, int position) {
    }
}
