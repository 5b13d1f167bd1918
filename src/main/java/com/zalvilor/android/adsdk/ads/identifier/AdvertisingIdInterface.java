/*
 * Client-side view of the advertising ID service: the ID string and the limit-ad-tracking flag.
 */
package com.zalvilor.android.adsdk.ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {

    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean flag);
}
