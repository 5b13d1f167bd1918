/*
 * A hand-written Binder interface with one call. Proxy is the client side: it writes the
 * descriptor token, transacts, then reads back an exception marker and a typed list into the
 * caller's list. Stub is the service side: it checks the token, runs the local implementation into
 * a fresh list, and writes a no-exception marker followed by that list. asInterface gives the Stub
 * itself when it lives in the same process, and a Proxy otherwise.
 */
package com.ralrobex.spaceplus.appmgr.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The usage monitor service's interface (AIDL form): fills the given list with the last open
 * time and open count of each app it has recorded.
 */
public interface IUsedMoniterService extends IInterface {

    void getLastAppOpenTime(List<AppUsedFreqInfo> out) throws RemoteException;

    abstract class Stub extends Binder implements IUsedMoniterService {
        /**
         * Both sides must use the same descriptor; enforceInterface rejects any call whose token
         * differs.
         */
        private static final String DESCRIPTOR = "com.ralrobex.spaceplus.appmgr.service.IUsedMoniterService";
        static final int TRANSACTION_getLastAppOpenTime = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUsedMoniterService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process, queryLocalInterface returns the Stub itself, so calls skip
            // parceling.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IUsedMoniterService) {
                return (IUsedMoniterService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getLastAppOpenTime) {
                data.enforceInterface(DESCRIPTOR);
                // The service always fills a new list; nothing of the client's list is sent.
                List<AppUsedFreqInfo> out = new java.util.ArrayList<>();
                getLastAppOpenTime(out);
                // The order here, no-exception marker then list, must match readException then
                // readTypedList in Proxy.
                reply.writeNoException();
                reply.writeTypedList(out);
                return true;
            }
            // INTERFACE_TRANSACTION is the Binder query for the descriptor, which this answers.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IUsedMoniterService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void getLastAppOpenTime(List<AppUsedFreqInfo> out) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getLastAppOpenTime, data, reply, 0);
                    // readException rethrows an error the service reported, before any list data
                    // is read.
                    reply.readException();
                    reply.readTypedList(out, AppUsedFreqInfo.CREATOR);
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // a read throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
