/*
 * Wraps the guide view in a container that covers the window. It inflates one of two layouts
 * depending on whether the API level is below 23. It finds the nested PermissionGuide by id and
 * forwards show(), reset() and setTitle() to it. A click on the root view, a touch on the
 * container and the back key each dismiss the guide through PermissionGuideManager's instance.
 */
package com.ralrobex.notify.view.permit;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;
import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;

public class PermissionGuideViewAdapter extends FrameLayout implements PermissionGuide
{
    /**
     * Assigned in initView from the inflated layout; the view with id permission_guide_view must
     * implement PermissionGuide, or the cast throws ClassCastException.
     */
    private PermissionGuide guideView;

    public PermissionGuideViewAdapter(Context context)
    {
        super(context);
        initView(context);
    }

    public PermissionGuideViewAdapter(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public PermissionGuideViewAdapter(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    String title;
    @Override
    public void setTitle(String title)
    {
        // Null and empty titles are ignored, so the guide keeps the title it already has.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            if (guideView != null) {
                guideView.setTitle(title);
            }
        }
    }

    private void initView(Context context)
    {
        // API levels below 23 get notifybox_permission_guide_window2, and level 23 and above get
        // notifybox_permission_guide_window_l2.
        if (Build.VERSION.SDK_INT < 23) {
            inflate(context, NotifyBoxResLayouts.notifybox_permission_guide_window2, this);
        } else {
            inflate(context, NotifyBoxResLayouts.notifybox_permission_guide_window_l2, this);
        }
        guideView = (PermissionGuide) findViewById(SpaceCleanResourceIds.permission_guide_view);
        if (!TextUtils.isEmpty(title)) {
            guideView.setTitle(title);
        }
        // Being clickable makes the container take touch streams itself instead of letting them
        // reach views beneath it.
        setClickable(true);
        findViewById(SpaceCleanResourceIds.root_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionGuideManager.getInstance(getContext()).dismiss();
            }
        });
        // Returning true consumes touches on the container before its own onTouchEvent runs, and
        // dismiss is called for each event, so one gesture's down, move and up can each call it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PermissionGuideManager.getInstance(getContext()).dismiss();
                return true;
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean consumed;
        // Back is consumed here and never reaches child views; all other keys use normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            PermissionGuideManager.getInstance(getContext()).dismiss();
            consumed = true;
        } else {
            consumed = super.dispatchKeyEvent(event);
        }

        return consumed;
    }

    @Override
    public void show()
    {
        guideView.show();
    }

    @Override
    public void reset()
    {
        guideView.reset();
    }
}
