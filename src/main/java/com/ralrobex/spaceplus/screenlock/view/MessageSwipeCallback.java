package com.ralrobex.spaceplus.screenlock.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets the kept notifications of the lock view be swiped away to either side; a swiped one is
 * removed from the list and from the system.
 */
public class MessageSwipeCallback extends ItemTouchHelper.Callback {

    private final ScreenLockMsgAdapter adapter;

    public MessageSwipeCallback(ScreenLockMsgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeEntryAt(viewHolder.getAdapterPosition());
    }
}
