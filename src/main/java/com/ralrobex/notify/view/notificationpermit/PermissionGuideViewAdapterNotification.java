/*
 * A full-screen touch catcher that inflates a layout holding a PermissionGuide view and passes
 * show, reset and title calls on to it. A touch on this view, a click on the layout's root view or
 * the back key each dismiss the shared PermissionGuideWindow. That window owns the window manager
 * entry this view is added to, so every exit goes through its dismiss.
 */
package com.ralrobex.notify.view.notificationpermit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrobex.notify.view.permit.PermissionGuide;
import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;
import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;

public class PermissionGuideViewAdapterNotification extends FrameLayout implements
        PermissionGuide {
    private PermissionGuide guideView;
    String title;

    public PermissionGuideViewAdapterNotification(Context context) {
        super(context);
        initView(context);
    }

    public PermissionGuideViewAdapterNotification(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PermissionGuideViewAdapterNotification(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    public void setTitle(String title) {
        // Null or empty titles are ignored, so a title set earlier stays on screen.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            if (guideView != null) {
                guideView.setTitle(this.title);
            }
        }
    }

    private void initView(Context context) {
        inflate(context, NotifyBoxResLayouts.notifybox_permission_guide_window_notification, this);
        guideView = (PermissionGuide) findViewById(SpaceCleanResourceIds.permission_guide_view);
        if (!TextUtils.isEmpty(title)) {
            guideView.setTitle(title);
        }
        setClickable(true);
        // A click on the root view closes the whole window, not just the inner guide.
        findViewById(SpaceCleanResourceIds.root_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionGuideWindow.getInstance(getContext()).dismiss();
            }
        });
        // This dismisses on the first touch event that reaches this view and returns true so the
        // event counts as consumed; a tap that nothing else handles closes the window at once.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PermissionGuideWindow.getInstance(getContext()).dismiss();
                return true;
            }

        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back closes the window and is consumed here; every other key goes through normal
        // dispatch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PermissionGuideWindow.getInstance(getContext()).dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void show() {
        guideView.show();
    }

    @Override
    public void reset() {
        guideView.reset();
    }

}
