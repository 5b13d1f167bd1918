/*
 * Checks AdvertisingIdClient2 end to end: the shadow application answers the bind request for the
 * advertising-id intent with a local Binder, and fetch polls while the client's own thread reads
 * the id through it. The Binder checks the interface token, then answers transaction 1 with an id
 * string.
 */
package com.zalvilor.android.adsdk.ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The advertising id, asked of the system's advertising-id service over its binder. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdClient2Test {
    /**
     * Interface token the Binder checks with enforceInterface, which throws SecurityException on a
     * mismatch, so it must match what the client writes.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Waits for the fetch thread, running the main thread's work (the service connection) meanwhile. */
    private String fetch() {
        AdvertisingIdClient2 client = AdvertisingIdClient2.getInstance(app);
        client.fetchAdvertisingId();
        // Three seconds of uptime; an id still empty then is returned as is and fails the
        // assertion.
        long end = SystemClock.uptimeMillis() + 3000;
        while (client.getAdvertisingId().isEmpty() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return client.getAdvertisingId();
    }

    @Test
    public void theIdComesFromTheBoundService() {
        // A package named com.android.vending is registered in the package manager before the
        // fetch.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        // A bind with exactly this action and package is served by the Binder below under the
        // given component.
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "AdIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        data.enforceInterface(DESCRIPTOR);
                        // The reply starts with the no-exception header that AIDL callers read
                        // before any result.
                        reply.writeNoException();
                        // Transaction 1 returns the id string; any other code gets an int 0.
                        if (code == 1) {
                            reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                });
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", fetch());
    }
}
