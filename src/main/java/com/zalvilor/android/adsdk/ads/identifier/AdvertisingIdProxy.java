/*
 * Wraps a remote IBinder as AdvertisingIdInterface and builds each call into Parcels by hand.
 * Every call writes the interface token, sends a blocking transaction (flags 0), lets
 * readException rethrow any error the service wrote, and then reads the answer.
 */
package com.zalvilor.android.adsdk.ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the advertising-id service in another process over its binder: transaction 1 answers the
 * id, transaction 2 whether ad tracking is limited.
 */
class AdvertisingIdProxy implements AdvertisingIdInterface {

    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private final IBinder remote;

    AdvertisingIdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The receiving stub checks this token before it runs the transaction.
            data.writeInterfaceToken(DESCRIPTOR);
            // A RemoteException here is not caught, so getId passes it to the caller.
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            // Both pooled parcels go back in finally, even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * A failed call answers the flag it was given.
     */
    @Override
    public boolean isLimitAdTrackingEnabled(boolean flag) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(flag ? 1 : 0);
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } catch (RemoteException e) {
            return flag;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
