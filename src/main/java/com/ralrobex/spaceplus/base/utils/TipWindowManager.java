/*
 * Shows one tip at a time in a full-width window at the bottom of the screen. The window is a
 * layout container, and the caller's content view is appended to it. show either displays the tip
 * at once or posts a delayed show message to TipHandler. Showing also posts a delayed dismiss.
 * dismiss removes the window, strips the added content and cancels any pending show. A lock guards
 * the shown flag so the container is not added or removed twice.
 */
package com.ralrobex.spaceplus.base.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrobex.res.AnimRes;
import com.ralrobex.res.BaseLayoutRes;
import com.ralrobex.res.ColorRes;
import com.ralrobex.res.TipsViewIds;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

/**
 * 全局的提示视图
 */
public class TipWindowManager {
    private static final String TAG = TipWindowManager.class.getSimpleName();

    private ImageView closeButton;
    private LinearLayout container;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    public static TipWindowManager instance;
    /**
     * True while the container is attached to the window manager. It is read and written only
     * under lock.
     */
    private boolean shown = false;
    private final Object lock = new Object();
    private TipHandler handler;

    private TipWindowManager(){
        Context context = SpaceApplication.getInstance();
        handler = new TipHandler();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        container = (LinearLayout) LayoutInflater.from(context).inflate(BaseLayoutRes.base_lay_closable_tip_window, null);
        closeButton = (ImageView) container.findViewById(TipsViewIds.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initLayoutParams();
    }

    public static TipWindowManager getInstance(){
        if(instance == null){
            instance = new TipWindowManager();
        }

        return instance;
    }

    private void initLayoutParams(){
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.format = PixelFormat.OPAQUE;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = AnimRes.base_window_anim;

        // Uses TYPE_TOAST from API 19 on and TYPE_PHONE before that.
        if(Build.VERSION.SDK_INT >= 19){
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    private void addContentView(View content){
        if(content != null){
            container.addView(content);
        }
    }
    /**
     * Keeps only the first child from the layout and drops the content added by addContentView, so
     * the next show starts from the bare layout.
     */
    private void removeExtraViews(){
        if(container.getChildCount() > 1){
            container.removeViews(1, container.getChildCount() - 1);
        }
    }

    /**
     * 显示提示视图，视图会停留7s
     * @param contentView 提示视图
     * @param delay 延迟显示的时间，如果小于等于0则立即显示
     */
    public void show(View contentView, long delay){
        // Uses the shared layoutParams and a 7000 ms stay. cancelable true makes the close button
        // visible.
        scheduleShow(contentView, layoutParams, delay, 7000, true);
    }

    private void scheduleShow(View contentView, WindowManager.LayoutParams params, long delay, long duration, boolean cancelable){
        // A delay of zero or less shows on the calling thread. Otherwise a what-0 message carrying
        // a PendingTip is posted.
        if (delay <= 0){
            showNow(contentView, params, duration, cancelable);
        }else {
            if (DebugUtils.isDebug()) {
                NLog.d(TAG, "msg show");
            }
            handler.sendMessageDelayed(handler.obtainMessage(0, new PendingTip(contentView, params, duration, cancelable)), delay);
        }
    }

    public void showNow(View contentView, WindowManager.LayoutParams params, long duration, boolean cancelable){
        try {
            synchronized (lock) {
                // While a tip is already shown this call does nothing, and the new content is not
                // kept for later.
                if(!shown){
                    closeButton.setVisibility(cancelable ? View.VISIBLE : View.INVISIBLE);
                    addContentView(contentView);
                    container.setBackgroundColor(ResourceUtils.getColor(ColorRes.base_btn_green_normal));
                    windowManager.addView(container, params);
                    shown = true;
                    if (DebugUtils.isDebug()) {
                        NLog.d(TAG, "remove msg dismiss");
                    }
                    // Earlier dismiss messages are cleared first so only this tip's timer hides
                    // it. For example, a duration of 7000 hides it 7 s after this show.
                    handler.removeMessages(1);
                    if (DebugUtils.isDebug()) {
                        NLog.d(TAG, " msg dismiss");
                    }
                    handler.sendEmptyMessageDelayed(1, duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If adding the window failed, shown is still false, so the content just appended is
            // removed to leave the container bare.
            synchronized (lock) {
                if (!shown) {
                    removeExtraViews();
                }
            }
        }
    }

    /**
     * 把显示的提示视图隐藏
     */
    public void dismiss(){
        // Cancelling what-0 messages stops a delayed show posted before this dismiss from
        // appearing afterwards. Pending what-1 messages stay and find shown false.
        synchronized (lock) {
            if(shown){
                windowManager.removeView(container);
                removeExtraViews();
                shown = false;
            }
            if (DebugUtils.isDebug()) {
                NLog.d(TAG, "remove msg show");
            }
            handler.removeMessages(0);
        }
    }

}
