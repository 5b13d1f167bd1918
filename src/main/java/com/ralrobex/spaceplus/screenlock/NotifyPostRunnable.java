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
     * Adds the entity to the adapter and then calls refresh on the object that addNotification
     * returns.
     */
    @Override
    public void run() {
        owner.controller.messageAdapter.addNotification(entity).refresh();
    }
}
