/*
 * A hand-written binder interface. Stub runs in the service and decodes each call from a Parcel;
 * Proxy runs in the caller and encodes it. asInterface picks between them. Proxy and onTransact
 * must agree on the descriptor, the transaction codes and the order of the arguments, or calls
 * will fail or read the wrong values.
 */
package com.ralrobex.notify.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that NotificationMonitorService hands to the lock screen (bind_entry
 * "screen_lock") so that it can remove notifications from the status bar.
 */
public interface IRemoveNotificationItem extends IInterface {

    /**
     * Removes one notification identified by its key.
     */
    void removeNotificationMsg(String key) throws RemoteException;

    /**
     * Removes one notification identified by package, tag and id.
     */
    void removeNotificationMsgParams(String pkg, String tag, int id) throws RemoteException;

    abstract class Stub extends Binder implements IRemoveNotificationItem {
        /**
         * Proxy writes this token and onTransact enforces it, so both sides must use the identical
         * string.
         */
        private static final String DESCRIPTOR = "com.ralrobex.notify.service.IRemoveNotificationItem";
        /**
         * Codes 1 and 2 start at IBinder.FIRST_CALL_TRANSACTION, which is 1. Changing either code
         * breaks callers built against the old value.
         */
        static final int TRANSACTION_removeNotificationMsg = 1;
        static final int TRANSACTION_removeNotificationMsgParams = 2;

        public Stub() {
            // Registering this object with the descriptor lets queryLocalInterface return it to
            // callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRemoveNotificationItem asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy.
            if (obj == null) {
                return null;
            }
            // In the same process the Stub itself is returned and calls skip parceling. Otherwise
            // every call goes through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRemoveNotificationItem) {
                return (IRemoveNotificationItem) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_removeNotificationMsg: {
                    // enforceInterface throws if the caller's token does not match the descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    this.removeNotificationMsg(data.readString());
                    // This tells the Proxy's readException that the call succeeded.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeNotificationMsgParams: {
                    data.enforceInterface(DESCRIPTOR);
                    // The read order pkg, tag, id matches the write order in Proxy; swapping any
                    // of them shifts the values.
                    String pkg = data.readString();
                    String tag = data.readString();
                    int id = data.readInt();
                    this.removeNotificationMsgParams(pkg, tag, id);
                    reply.writeNoException();
                    return true;
                }
                // The system uses this code to ask a binder for its descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default:
                    // Unknown codes fall through to Binder, which handles its built-in
                    // transactions.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoveNotificationItem {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void removeNotificationMsg(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    // Flags 0 make the call synchronous, so it waits for the reply.
                    this.mRemote.transact(TRANSACTION_removeNotificationMsg, _data, _reply, 0);
                    // This rethrows on this side any exception the service wrote into the reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void removeNotificationMsgParams(String pkg, String tag, int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeString(tag);
                    _data.writeInt(id);
                    this.mRemote.transact(TRANSACTION_removeNotificationMsgParams, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
