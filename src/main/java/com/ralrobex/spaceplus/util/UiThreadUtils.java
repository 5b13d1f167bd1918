package com.ralrobex.spaceplus.util;

import android.view.View;

/**
 * Runs work on the main thread through a view's queue (dropped with the view's window).
 */
public class UiThreadUtils {

    public static boolean post(View view, Runnable runnable) {
        return view != null && view.post(runnable);
    }

    public static boolean postDelayed(View view, Runnable runnable, long delayMillis) {
        return view != null && view.postDelayed(runnable, delayMillis);
    }
}
