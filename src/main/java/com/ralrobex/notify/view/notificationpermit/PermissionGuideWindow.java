/*
 * A process-wide singleton that adds a full-screen PermissionGuideViewAdapterNotification to the
 * WindowManager and removes it again. show builds a fresh adapter with the stored title, adds it
 * at the top of the screen and starts its animation 300 ms later. dismiss resets the guide,
 * removes the view and fires the dismiss listener once. The adapter's touch and back handling and
 * the delayed runnable all return to dismiss through getInstance, so the window's state lives only
 * in this single instance.
 */
package com.ralrobex.notify.view.notificationpermit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralrobex.spaceplus.util.DisplayUtils;

import java.lang.reflect.Field;

public class PermissionGuideWindow {

    private boolean showing = false;
    private WindowManager windowManager;
    PermissionGuideViewAdapterNotification guideView;
    /**
     * The first context passed to getInstance is kept for the life of the process, and contexts
     * passed later are ignored.
     */
    private static PermissionGuideWindow instance;
    private Context context;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private int longerSide = 0, shorterSide = 0;
    private String title;
    private DismissListener dismissListener;

    private final long autoDismissDelay = 4000;
    /**
     * The handler is static, so it binds to the looper of the thread that first loads this class,
     * and every runnable posted here runs on that thread.
     */
    private static Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private PermissionGuideWindow(Context c) {
        context = c;
        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        updateScreenSize();
    }

    public static synchronized PermissionGuideWindow getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionGuideWindow(context);
        }
        return instance;
    }

    public boolean isShowing() {
        // This is true only between a successful addView in show and the removal in dismiss, which
        // clears both values together.
        return guideView != null && showing;
    }

    public PermissionGuideWindow setTitle(String title) {
        this.title = title;
        if (guideView != null) {
            guideView.setTitle(this.title);
        }
        return this;
    }

    public synchronized void show() throws Exception {
        // A second show while the guide is visible adds no new view; it only schedules the 4000 ms
        // auto-dismiss.
        if (isShowing()) {
            handler.postDelayed(dismissRunnable, autoDismissDelay);
            return;
        }
        guideView = new PermissionGuideViewAdapterNotification(context);
        guideView.setTitle(title);
        updateScreenSize();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        , PixelFormat.TRANSLUCENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The type set here replaces the one given to the constructor: TYPE_TOAST from KitKat on,
        // TYPE_PHONE before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        int statusBarHeight = getStatusBarHeight(context);
        float h = DisplayUtils.toDp(context, getStatusBarHeight(context));
        params.gravity = Gravity.TOP;
        guideView.measure(0, 0);
        windowManager.addView(guideView, params);
        showing = true;
        // The null check covers a dismiss that arrives within the 300 ms delay, because dismiss
        // clears guideView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (guideView != null) {
                    guideView.show();
                }
            }
        }, 300);

    }

    public void dismiss() {
        try {
            // The pending auto-dismiss is removed first so it cannot fire after this call.
            handler.removeCallbacks(dismissRunnable);
            if (isShowing()) {
                guideView.reset();
                windowManager.removeView(guideView);
                showing = false;
                guideView = null;
            }
            // The listener runs even when nothing was showing, and it is cleared so it fires at
            // most once per setDismissListener.
            if (dismissListener != null) {
                dismissListener.onDismiss();
                dismissListener = null;
            }
        } catch (Exception e) {
            // Failures from reset, removeView or the listener are printed and swallowed, so a
            // dismiss that throws early leaves showing set.
            e.printStackTrace();
        }
    }

    // Reads the status bar height from the platform's internal dimension resources.
    private int getStatusBarHeight(Context c) {
        int result = 0;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object obj = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = c.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The result is 0 when the reflection or the resource lookup fails.
        return result;
    }

    protected void updateScreenSize() {
        orientation = context.getResources().getConfiguration().orientation;
        int w, h;
        // longerSide and shorterSide get the max and min of the default display's size; for
        // example, 1080 by 1920 gives 1920 and 1080.
        w = windowManager.getDefaultDisplay().getWidth();
        h = windowManager.getDefaultDisplay().getHeight();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            longerSide = Math.max(w, h);
            shorterSide = Math.min(w, h);
        } else {
            longerSide = Math.max(w, h);
            shorterSide = Math.min(w, h);
        }
    }

    /**
     * This replaces any earlier listener, and dismiss clears it after it fires.
     */
    public PermissionGuideWindow setDismissListener(DismissListener listener) {
        dismissListener = listener;
        return this;
    }
}
