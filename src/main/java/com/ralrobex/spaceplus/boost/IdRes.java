package com.ralrobex.spaceplus.boost;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrobex.spaceplus.boost.view.rocket.RocketResultCallback;

/**
 * The float rocket window of the super boost: shown over other apps while the accessibility
 * service force-stops the apps one by one, it counts the stopped apps (progress, from the boost
 * module's call 1). When the last one is stopped it tells the result callback and brings the
 * screen that showed it back with category "finish". Without the overlay permission nothing is
 * drawn, but the count and the end still work.
 */
public class IdRes {
    private static IdRes instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View floatView;
    private RocketResultCallback resultCallback;
    private Class<?> ownerClass;
    private int total;
    private int progress;

    private IdRes(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IdRes getInstance(Context context) {
        if (instance == null) {
            instance = new IdRes(context);
        }
        return instance;
    }

    public void show(int count, Class<?> owner, int layoutId) {
        total = count;
        progress = 0;
        ownerClass = owner;
        if (floatView != null || !canDrawOverlays()) {
            return;
        }
        floatView = LayoutInflater.from(context).inflate(layoutId, null, false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        try {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(floatView, params);
        } catch (RuntimeException e) {
            floatView = null;
        }
        showProgress(null);
    }

    public void setResultCallback(RocketResultCallback callback) {
        resultCallback = callback;
    }

    /**
     * One more app stopped (its package); at the last one the boost ends.
     */
    public void updateProgress(String packageName, int totalCount, int current) {
        if (totalCount > 0) {
            total = totalCount;
        }
        progress = current;
        showProgress(packageName);
        if (total > 0 && progress >= total) {
            finishBoost(true);
        }
    }

    /**
     * Ends the boost before the last app (the service met a page it could not handle).
     */
    public void abort() {
        finishBoost(false);
    }

    private void finishBoost(boolean success) {
        RocketResultCallback callback = resultCallback;
        resultCallback = null;
        if (callback != null) {
            callback.onCallback(success, progress);
        }
        if (ownerClass != null) {
            Intent intent = new Intent(context, ownerClass);
            intent.putExtra("category", "finish");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                hide(0);
            }
        }
    }

    private void showProgress(String packageName) {
        if (floatView == null) {
            return;
        }
        TextView prompt = (TextView) floatView.findViewById(BoostViewIds.progress_prompt);
        if (prompt != null) {
            prompt.setText(progress + "/" + total + (packageName == null ? "" : " " + packageName));
        }
    }

    /**
     * Removes the window after delay ms.
     */
    public void hide(int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (floatView != null) {
                    try {
                        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(floatView);
                    } catch (RuntimeException e) {
                        // already gone
                    }
                    floatView = null;
                }
            }
        }, Math.max(0, delay));
    }

    private boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
