package com.ralsadex.mediator.config;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs adapter events on the main thread, after the current work there.
 */
public class MainThreadPoster {

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
