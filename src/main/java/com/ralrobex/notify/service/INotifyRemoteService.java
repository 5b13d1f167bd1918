/*
 * Defines a Binder interface in the standard AIDL shape for passing notification entities and
 * queries between processes. Stub is the receiving side: onTransact decodes each transaction code
 * and calls the matching abstract method. Proxy is the calling side: it writes the arguments into
 * a Parcel and transacts over the remote IBinder. asInterface chooses between them, returning the
 * local object when the binder is in the same process and wrapping it in a Proxy otherwise. Both
 * sides must agree on the descriptor string, the six numeric codes, and the 1 or 0 flag written
 * before each NotifyEntity so that null can be sent.
 */
package com.ralrobex.notify.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralrobex.notify.data.model.NotifyEntity;

/**
 * Every method declares RemoteException because a Proxy call goes through IBinder.transact and can
 * fail in transport.
 */
public interface INotifyRemoteService extends IInterface {

        void onServiceConnected() throws RemoteException;
        boolean isSwitchOn() throws RemoteException;
        void postNotifyEntity(NotifyEntity entity) throws RemoteException;
        boolean isIntercept(String pkg) throws RemoteException;
        void onBind() throws RemoteException;
        void postNotifyScreenLockEntity(NotifyEntity entity) throws RemoteException;

    /**
     * The service subclasses this class and implements the six methods. Callers reach it either
     * directly or through a Proxy.
     */
    abstract class Stub extends Binder implements INotifyRemoteService {
        private static final String DESCRIPTOR = "com.ralrobex.notify.service.INotifyRemoteService";
        /**
         * These codes must match the literal numbers that Proxy passes to transact; changing one
         * here means changing the matching Proxy call.
         */
        static final int TRANSACTION_onServiceConnected = 1;
        static final int TRANSACTION_isSwitchOn = 2;
        static final int TRANSACTION_postNotifyEntity = 3;
        static final int TRANSACTION_isIntercept = 4;
        static final int TRANSACTION_onBind = 5;
        static final int TRANSACTION_postNotifyScreenLockEntity = 6;

        /**
         * Registering this object under the descriptor lets queryLocalInterface return it when
         * asInterface is called in the same process.
         */
        public Stub() {
            this.attachInterface(this, "com.ralrobex.notify.service.INotifyRemoteService");
        }

        /**
         * Returns null for a null binder. For an in-process Stub it returns that object, so calls
         * skip Parcel copying. Otherwise it returns a new Proxy on each call.
         */
        public static INotifyRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.ralrobex.notify.service.INotifyRemoteService");
                return (INotifyRemoteService) (iin != null && iin instanceof INotifyRemoteService ? (INotifyRemoteService) iin
                        : new Proxy(obj));
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean _result;
            switch (code) {
                case TRANSACTION_onServiceConnected: {
                    data.enforceInterface("com.ralrobex.notify.service.INotifyRemoteService");
                    this.onServiceConnected();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isSwitchOn: {
                    data.enforceInterface("com.ralrobex.notify.service.INotifyRemoteService");
                    _result = this.isSwitchOn();
                    reply.writeNoException();
                    // Booleans cross as an int, written as 1 or 0; Proxy reads any nonzero value
                    // as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_postNotifyEntity: {
                    data.enforceInterface("com.ralrobex.notify.service.INotifyRemoteService");
                    // A leading int of 0 means the caller passed null. Otherwise the entity
                    // follows and is rebuilt by NotifyEntity.CREATOR.
                    NotifyEntity _arg0 = 0 != data.readInt() ? (NotifyEntity) NotifyEntity.CREATOR.createFromParcel(data) : null;
                    this.postNotifyEntity(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isIntercept: {
                    data.enforceInterface("com.ralrobex.notify.service.INotifyRemoteService");
                    _result = this.isIntercept(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onBind: {
                    data.enforceInterface("com.ralrobex.notify.service.INotifyRemoteService");
                    this.onBind();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_postNotifyScreenLockEntity: {
                    data.enforceInterface("com.ralrobex.notify.service.INotifyRemoteService");
                    NotifyEntity _arg = 0 != data.readInt() ? (NotifyEntity) NotifyEntity.CREATOR.createFromParcel(data) : null;
                    this.postNotifyScreenLockEntity(_arg);
                    reply.writeNoException();
                    return true;
                }
                // This code is answered with only the descriptor string, without the
                // interface-token check or the no-exception header used by the other cases.
                case 1598968902: {
                    reply.writeString("com.ralrobex.notify.service.INotifyRemoteService");
                    return true;
                }
                default:
                    // Codes not listed above fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Holds the remote binder. Each method obtains two Parcels, writes the token and
         * arguments, transacts with flags 0, and rethrows any exception the remote side reported
         * through readException. Both Parcels are recycled in finally, even when transact throws.
         */
        private static class Proxy implements INotifyRemoteService {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, not the Proxy, so passing it on lets asInterface
             * wrap it again elsewhere.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.ralrobex.notify.service.INotifyRemoteService";
            }

            public void onServiceConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.ralrobex.notify.service.INotifyRemoteService");
                    this.mRemote.transact(1, _data, _reply, 0);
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
                    // The reply is read only after readException, matching the order in which Stub
                    // writes the header before the result.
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
                    // The 1 or 0 flag must precede the entity because Stub reads this int first to
                    // decide whether to build a NotifyEntity or pass null.
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 make this a two-way call, so the caller waits until the service has
                    // handled the entity.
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

    }
}
