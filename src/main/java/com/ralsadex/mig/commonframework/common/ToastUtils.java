/*
 * Shows a short toast for a string resource through the application context. Before that context
 * is set, the call does nothing.
 */
package com.ralsadex.mig.commonframework.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * Short toasts from anywhere: a call off the main thread is moved onto it.
 */
public class ToastUtils {

    public static void show(final int resId) {
        final Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        // Off the main thread the toast is posted to the main looper, so it appears after any work
        // already queued there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
