/*
 * Shows a short toast with the application context from any calling thread; a resource id is first
 * turned into text through ResourceUtils.
 */
package com.ralrobex.spaceplus.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * Short toasts on the application context, from any thread.
 */
public class ToastUtils {

    public static void show(int resId) {
        show(ResourceUtils.getString(resId));
    }

    public static void show(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread the toast is posted to the main looper, since a toast needs a
            // thread with a looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(CharSequence text) {
        show(text);
    }
}
