/*
 * Derives a three-way status from the active network on each call, with no caching. The first
 * added inductor registers one receiver on the application context, and removing the last
 * unregisters it, both under the instance lock. Each connectivity broadcast reads the status again
 * and passes it to a snapshot of the inductors.
 */
package com.ralsadex.framework.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Network state of the device, and listeners ("inductors") told on the main thread when the
 * connectivity changes. The system broadcast is received only while an inductor is registered.
 */
public class NetworkHelper {

    public enum NetworkStatus {
        NetworkNotReachable,
        NetworkReachableViaWiFi,
        NetworkReachableViaWWAN
    }

    public interface NetworkInductor {
        void onNetworkChanged(NetworkStatus status);
    }

    private static NetworkHelper sharedHelper;

    private final List<NetworkInductor> inductors = new ArrayList<>();

    private BroadcastReceiver receiver;

    /**
     * Synchronized on the class, so concurrent first calls share one instance.
     */
    public static synchronized NetworkHelper sharedHelper() {
        if (sharedHelper == null) {
            sharedHelper = new NetworkHelper();
        }
        return sharedHelper;
    }

    /**
     * Null when the application context is not yet set or no network is active, which
     * getNetworkStatus reports as not reachable.
     */
    private NetworkInfo activeNetwork() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public NetworkStatus getNetworkStatus() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NetworkNotReachable;
        }
        // Any connected type other than Wi-Fi, such as mobile or Ethernet, counts as WWAN.
        return info.getType() == ConnectivityManager.TYPE_WIFI
                ? NetworkStatus.NetworkReachableViaWiFi : NetworkStatus.NetworkReachableViaWWAN;
    }

    public boolean isNetworkAvailable() {
        return getNetworkStatus() != NetworkStatus.NetworkNotReachable;
    }

    public boolean isWifiActive() {
        return getNetworkStatus() == NetworkStatus.NetworkReachableViaWiFi;
    }

    public synchronized void addNetworkInductor(NetworkInductor inductor) {
        // Null and duplicates are ignored, so each inductor is told once per change.
        if (inductor == null || inductors.contains(inductor)) {
            return;
        }
        inductors.add(inductor);
        Context context = BaseApplication.getContext();
        // With no context yet, the inductor is still kept, and a later add that finds a context
        // registers the receiver.
        if (receiver == null && context != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    notifyInductors(getNetworkStatus());
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void removeNetworkInductor(NetworkInductor inductor) {
        inductors.remove(inductor);
        if (inductors.isEmpty() && receiver != null) {
            Context context = BaseApplication.getContext();
            if (context != null) {
                context.unregisterReceiver(receiver);
            }
            // Cleared even when no context was found, so the next add registers a fresh receiver.
            receiver = null;
        }
    }

    private void notifyInductors(NetworkStatus status) {
        List<NetworkInductor> targets;
        synchronized (this) {
            // A copy, so an inductor may remove itself during its callback, and callbacks run
            // outside the lock.
            targets = new ArrayList<>(inductors);
        }
        for (NetworkInductor inductor : targets) {
            inductor.onNetworkChanged(status);
        }
    }
}
