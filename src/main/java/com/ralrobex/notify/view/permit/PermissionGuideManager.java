/*
 * Process-wide singleton that tracks one guide view added through the window manager and removes
 * it on dismiss. It also records the screen's long and short sides when it is created. The guide
 * counts as showing only while a view is held and the showing flag is set, and dismiss clears
 * both.
 */
package com.ralrobex.notify.view.permit;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.WindowManager;

public class PermissionGuideManager {

    private static PermissionGuideManager instance;
    private Context context;
    private WindowManager windowManager;
    private PermissionGuideViewAdapter view;
    private boolean showing = false;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private int longSide = 0;
    private int shortSide = 0;

    private PermissionGuideManager(Context context){
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        initScreenSize();
    }

    /**
     * The context passed on the first call is kept for the life of the process, and later
     * arguments are ignored.
     */
    public static synchronized PermissionGuideManager getInstance(Context context){
        if(instance == null){
            instance = new PermissionGuideManager(context);
        }
        return instance;
    }

    /**
     * Static, so it is created when the class loads and is bound to that thread's looper.
     */
    private static Handler handler = new Handler();

    private final long displayDuration = 4000L;

    public boolean isShowing(){
        return view != null && showing;
    }

    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public void dismiss(){
        try {
            if (isShowing()){
                // The view is reset before it is removed.
                view.reset();
                windowManager.removeView(view);
                showing = false;
                view = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void initScreenSize() {
        orientation = context.getResources().getConfiguration().orientation;
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();

        // Both branches take the larger dimension as longSide and the smaller as shortSide; for
        // example, 1080x1920 gives 1920 and 1080.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            longSide = width > height ? width : height;
            shortSide = width < height ? width : height;
        }else{
            longSide = width > height ? width : height;
            shortSide = width < height ? width : height;
        }
    }
}
