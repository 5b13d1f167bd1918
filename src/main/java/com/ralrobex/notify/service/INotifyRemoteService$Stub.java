package com.ralrobex.notify.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralrobex.notify.data.model.NotifyEntity;

/**
 * Service-side base: subclasses implement the six methods, and onTransact decodes each incoming
 * call by its code.
 */
public abstract class INotifyRemoteService$Stub extends Binder implements INotifyRemoteService {
        private static final String DESCRIPTOR = "com.ralrobex.notify.service.INotifyRemoteService";
        /**
         * These codes must stay identical to the numbers hard-coded in the proxy's transact calls.
         */
        static final int TRANSACTION_onServiceConnected = 1;
        static final int TRANSACTION_isSwitchOn = 2;
        static final int TRANSACTION_postNotifyEntity = 3;
        static final int TRANSACTION_isIntercept = 4;
        static final int TRANSACTION_onBind = 5;
        static final int TRANSACTION_postNotifyScreenLockEntity = 6;

        public INotifyRemoteService$Stub() {
            // Registering itself lets queryLocalInterface hand this object to callers in the same
            // process.
            this.attachInterface(this, "com.ralrobex.notify.service.INotifyRemoteService");
        }

        /**
         * A null binder gives null. A binder in this process returns the local object, so calls
         * skip parceling; otherwise calls go through a proxy.
         */
        public static INotifyRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.ralrobex.notify.service.INotifyRemoteService");
                return (INotifyRemoteService) (iin != null && iin instanceof INotifyRemoteService ? (INotifyRemoteService) iin
                        : new INotifyRemoteService$Stub$Proxy(obj));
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
                    // Throws before any argument is read when the parcel's interface token does
                    // not match the descriptor.
                    data.enforceInterface("com.ralrobex.notify.service.INotifyRemoteService");
                    this.onServiceConnected();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isSwitchOn: {
                    data.enforceInterface("com.ralrobex.notify.service.INotifyRemoteService");
                    _result = this.isSwitchOn();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_postNotifyEntity: {
                    data.enforceInterface("com.ralrobex.notify.service.INotifyRemoteService");
                    // The presence int is read first; 0 yields null, so implementations must
                    // accept a null entity.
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
                // Answers with the descriptor string alone, without checking a token or writing an
                // exception header.
                case 1598968902: {
                    reply.writeString("com.ralrobex.notify.service.INotifyRemoteService");
                    return true;
                }
                // Unknown codes fall back to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
