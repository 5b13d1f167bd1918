package com.ralrobex.spaceplus.screenlock;

import com.ralrobex.notify.data.model.NotifyEntity;

class NotifyPostRunnable implements Runnable {
    final NotifyListener owner;
    final NotifyEntity entity;

    NotifyPostRunnable(NotifyListener owner, NotifyEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    /**
     * Adds the entity to the adapter and then redraws the list.
     */
    @Override
    public void run() {
        owner.controller.messageAdapter.addEntity(entity).notifyDataSetChanged();
    }
}
