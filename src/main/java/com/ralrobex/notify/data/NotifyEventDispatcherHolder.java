/*
 * Creates the dispatcher once, when this holder class first loads.
 */
package com.ralrobex.notify.data;

class NotifyEventDispatcherHolder {
    final static NotifyEventDispatcher INSTANCE = new NotifyEventDispatcher();
}
