/*
 * Hands the service binder from the connection callback to a waiting worker thread through a
 * blocking queue, and allows the binder to be taken only once.
 */
package com.zalvilor.android.adsdk.ads.identifier;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingServiceConnection implements ServiceConnection {
    /**
     * Set by the first takeBinder call; any second call throws IllegalStateException.
     */
    boolean bound;
    private final BlockingQueue<IBinder> binderQueue;

    public AdvertisingServiceConnection() {
        bound = false;
        binderQueue = new LinkedBlockingQueue<IBinder>();
    }

    /**
     * Blocks with no timeout until onServiceConnected queues a binder.
     */
    public IBinder takeBinder() throws InterruptedException {
        if (bound) {
            throw new IllegalStateException();
        } else {
            bound = true;
            return binderQueue.take();
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // The queue is unbounded, so put never waits for space and fails only if the thread is
            // interrupted.
            binderQueue.put(iBinder);
        } catch (InterruptedException interruptedException) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
