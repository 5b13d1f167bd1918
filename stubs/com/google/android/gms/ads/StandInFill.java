// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in plumbing: answers arrive later on the main thread, like the SDK's; a request takes the
 * oldest ad that a test handed over, or gets no fill.
 */
final class StandInFill {
    /** The SDK's no-fill error code. */
    static final int NO_FILL = 3;

    private StandInFill() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static synchronized <T> T take(Queue<T> queue) {
        return queue.poll();
    }

    static synchronized <T> void hand(Queue<T> queue, T ad) {
        queue.add(ad);
    }

    static <T> Queue<T> newQueue() {
        return new ArrayDeque<>();
    }
}
