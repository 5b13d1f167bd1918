/*
 * Holds at most one listener in a process-wide instance and forwards each dispatched notify entity
 * to it; with no listener set, dispatch does nothing.
 */
package com.ralrobex.notify.data;

import com.ralrobex.notify.data.model.NotifyEntity;

/**
 * Dispatches notification changed event.
 */
public class NotifyEventDispatcher {

    private NotifyListener listener = null;

    NotifyEventDispatcher() {

    }

    public static NotifyEventDispatcher getInstance() {
        return NotifyEventDispatcherHolder.INSTANCE;
    }

    public void dispatchNotify(NotifyEntity entity) {
        if (listener != null) {
            listener.onNotify(entity);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public void setListener(NotifyListener listener) {
        this.listener = listener;
    }
}
