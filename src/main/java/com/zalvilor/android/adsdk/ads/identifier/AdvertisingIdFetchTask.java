/*
 * Background job that binds the advertising ID service, reads the ID and tracking flag, always
 * unbinds, and stores the values on the client only when a non-empty ID came back.
 */
package com.zalvilor.android.adsdk.ads.identifier;

import android.text.TextUtils;

class AdvertisingIdFetchTask implements Runnable {

    final AdvertisingIdClient2 client;

    AdvertisingIdFetchTask(AdvertisingIdClient2 client) {
        this.client = client;
    }

    @Override
    public void run() {
        AdvertisingServiceConnection connection = AdvertisingIdClient2.bindAdService(AdvertisingIdClient2.context);
        if (connection != null) {
            String advertisingId = null;
            boolean limitAdTracking = false;
            try {
                // takeBinder blocks this thread until onServiceConnected delivers the binder. Any
                // exception here, including a failed cast or an interruption, leaves advertisingId
                // null, so nothing is stored.
                AdvertisingIdInterface advertisingIdService = (AdvertisingIdInterface) AdvertisingIdClient2.asInterface(connection.takeBinder());
                advertisingId = advertisingIdService.getId();
                limitAdTracking = advertisingIdService.isLimitAdTrackingEnabled(false);
            } catch (Exception ignored) {
            } finally {
                if (connection != null) {
                    try {
                        AdvertisingIdClient2.context.unbindService(connection);
                    } catch (Exception ex) {
                    }
                }
            }
            // A null or empty ID leaves the client's previous values untouched.
            if (!TextUtils.isEmpty(advertisingId)) {
                synchronized (client.advertisingId) {
                    client.advertisingId = advertisingId;
                    client.limitAdTracking = limitAdTracking;
                }
            }
        }
    }
}
