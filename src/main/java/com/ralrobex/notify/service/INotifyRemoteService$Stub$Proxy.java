package com.ralrobex.notify.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralrobex.notify.data.model.NotifyEntity;

/**
 * Client side over a remote binder. Each call writes the interface token, then its arguments, and
 * waits for the reply. Codes and write order must match the reads in the stub's onTransact, or the
 * remote side reads the wrong fields.
 */
class INotifyRemoteService$Stub$Proxy implements INotifyRemoteService {

            private IBinder mRemote;

            INotifyRemoteService$Stub$Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.ralrobex.notify.service.INotifyRemoteService";
            }

            public void onServiceConnected() throws RemoteException {
                // Both parcels come from the pool and are always recycled in finally, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.ralrobex.notify.service.INotifyRemoteService");
                    // Flags 0 makes this a two-way call that blocks until the reply arrives.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows on this side an exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public boolean isSwitchOn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.ralrobex.notify.service.INotifyRemoteService");
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // Booleans travel as an int; any nonzero value reads as true.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void postNotifyEntity(NotifyEntity data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.ralrobex.notify.service.INotifyRemoteService");
                    // Presence marker: 1 followed by the entity's fields, or 0 alone for null,
                    // which the stub turns back into null.
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public boolean isIntercept(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.ralrobex.notify.service.INotifyRemoteService");
                    // A null package name is written as null and read back as null on the other
                    // side.
                    _data.writeString(pkg);
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void onBind() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.ralrobex.notify.service.INotifyRemoteService");
                    this.mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void postNotifyScreenLockEntity(NotifyEntity entity) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.ralrobex.notify.service.INotifyRemoteService");
                    // Same null-marker scheme as postNotifyEntity; the stub reads it the same way.
                    if (entity != null) {
                        _data.writeInt(1);
                        entity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
