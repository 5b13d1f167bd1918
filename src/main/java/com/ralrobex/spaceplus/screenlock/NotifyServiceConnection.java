/*
 * Binds the lock view to the notify service: once connected, the service's binder becomes the
 * adapter's tool for removing notification items.
 */
package com.ralrobex.spaceplus.screenlock;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralrobex.notify.service.IRemoveNotificationItem;

class NotifyServiceConnection implements ServiceConnection {
    final ScreenLockView controller;

    NotifyServiceConnection(ScreenLockView controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The raw binder is wrapped in the AIDL proxy; this assumes messageAdapter is already set
        // when the connection arrives.
        controller.messageAdapter.setNotificationRemover(IRemoveNotificationItem.Stub.asInterface(binder));
    }

    /**
     * On disconnect the adapter keeps its old remover.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
