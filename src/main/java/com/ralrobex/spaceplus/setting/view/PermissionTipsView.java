package com.ralrobex.spaceplus.setting.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.util.ToastHelper;

/**
 * The tip floated over the system's app settings while the user turns the storage permission on:
 * where to tap, and a button that closes the tip.
 */
public class PermissionTipsView extends LinearLayout {

    public PermissionTipsView(Context context) {
        super(context);
    }

    public PermissionTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new tip, built on the application context because it outlives the activity's window.
     */
    public static PermissionTipsView create(Activity activity, String pageEntry) {
        return (PermissionTipsView) LayoutInflater.from(activity.getApplicationContext())
                .inflate(R.layout.setting_permission_tips_view, null, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.setting_permission_tips_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.getInstance().hide();
            }
        });
    }
}
