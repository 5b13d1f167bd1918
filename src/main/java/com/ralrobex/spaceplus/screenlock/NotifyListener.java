/*
 * Receives notification entities from the notify library and forwards each one to the lock view's
 * message list.
 */
package com.ralrobex.spaceplus.screenlock;

import com.ralrobex.notify.data.model.NotifyEntity;

class NotifyListener implements com.ralrobex.notify.data.NotifyListener {
    final ScreenLockView controller;

    NotifyListener(ScreenLockView controller) {
        this.controller = controller;
    }

    @Override
    public void onNotify(NotifyEntity entity) {
        // Entities that arrive before the handler or adapter exist are dropped; the rest are
        // posted so the adapter changes on the handler's thread.
        if(controller.handler != null && entity != null && controller.messageAdapter != null) {
            controller.handler.post(new NotifyPostRunnable(this, entity));
        }
    }
}
