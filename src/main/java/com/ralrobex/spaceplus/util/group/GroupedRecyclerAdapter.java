package com.ralrobex.spaceplus.util.group;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.util.adapter.BaseItemAdapter;

/**
 * The item adapter of a list's group rows: the subclass makes a group row (createGroupHolder)
 * and fills it with its group item (bindGroupHolder).
 */
public abstract class GroupedRecyclerAdapter extends BaseItemAdapter {

    protected abstract RecyclerView.ViewHolder createGroupHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindGroupHolder(RecyclerView.ViewHolder holder, ActionHandler item, int groupPosition);

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createGroupHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder,
                                  com.ralrobex.spaceplus.util.adapter.ActionHandler item, int position) {
        bindGroupHolder(holder, (ActionHandler) item, position);
    }
}
