package com.ralrobex.notify.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.ralrobex.notify.data.model.NotifyEntity;

/**
 * Binder interface; each method maps to a transaction code, 1 to 6 in declaration order, shared by
 * the stub and proxy.
 */
public interface INotifyRemoteService extends IInterface {

        void onServiceConnected() throws RemoteException;
        boolean isSwitchOn() throws RemoteException;
        void postNotifyEntity(NotifyEntity entity) throws RemoteException;
        boolean isIntercept(String pkg) throws RemoteException;
        void onBind() throws RemoteException;
        void postNotifyScreenLockEntity(NotifyEntity entity) throws RemoteException;
}
