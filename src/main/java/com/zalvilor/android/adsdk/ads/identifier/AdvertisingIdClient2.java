/*
 * Fetches the device advertising ID and limit-ad-tracking flag from the Google Play services
 * identifier service on a background thread and caches them in a process-wide singleton.
 * getInstance stores the latest Context in a static field. fetchAdvertisingId starts
 * AdvertisingIdFetchTask, which binds through bindAdService, wraps the binder with asInterface and
 * writes the results back. getAdvertisingId returns an empty string until a fetch succeeds.
 */
package com.zalvilor.android.adsdk.ads.identifier;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

public class AdvertisingIdClient2 {

    /**
     * Returns a bound connection only when the Play Store package is installed and bindService
     * reports success. A missing package or any exception yields null, and a non-null result must
     * later be unbound.
     */
    static AdvertisingServiceConnection bindAdService(Context context) {
        AdvertisingServiceConnection connection = null;
        try {
            try {
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                return connection;
            }
            connection = new AdvertisingServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            try {
                boolean bindService = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (bindService) {
                    return connection;
                }
                return null;
            } catch (Exception e2) {
                return null;
            }
        } catch (Exception e3) {
            return null;
        }
    }

    /**
     * Replaced on every getInstance call and read by the fetch thread, so the most recent context
     * is the one used to bind and unbind.
     */
    static Context context;
    private static AdvertisingIdClient2 instance = null;
    /**
     * Empty until a fetch succeeds; the fetch task also synchronizes on this object.
     */
    String advertisingId = "";
    boolean limitAdTracking = false;

    public static AdvertisingIdClient2 getInstance(Context context) {
        AdvertisingIdClient2.context = context;
        if (instance == null) {
            instance = new AdvertisingIdClient2();
        }
        return instance;
    }

    private AdvertisingIdClient2() {

    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void fetchAdvertisingId() {
        Thread thread = new Thread(new AdvertisingIdFetchTask(this));
        thread.start();
    }

    /**
     * Uses the in-process object when queryLocalInterface returns an AdvertisingIdInterface, and
     * otherwise wraps the binder in AdvertisingIdProxy.
     */
    public static IInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface obj = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (!(obj instanceof AdvertisingIdInterface)) {
            return new AdvertisingIdProxy(iBinder);
        }
        return (AdvertisingIdInterface) obj;
    }
}
