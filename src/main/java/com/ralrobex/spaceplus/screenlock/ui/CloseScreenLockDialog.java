/*
 * Confirmation dialog shown before the screen lock is turned off, with a message and two text
 * buttons whose click handlers are supplied by the caller.
 */
package com.ralrobex.spaceplus.screenlock.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.screenlock.ScreenLockIds;
import com.ralrobex.spaceplus.screenlock.ScreenLockLayoutIds;
import com.ralrobex.spaceplus.screenlock.ScreenLockStrings;
import com.ralrobex.spaceplus.screenlock.ScreenLockStyles;

/**
 * 关闭锁屏确认弹框
 */
public class CloseScreenLockDialog extends Dialog {

    private TextView cancelView;
    private TextView confirmView;

    public CloseScreenLockDialog(Context context) {
        super(context, ScreenLockStyles.ScreenLock_AlertDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up only here, so the two setters below work only after the dialog
        // has been shown and onCreate has run.
        setContentView(ScreenLockLayoutIds.screenlock_close_screenlock_dialog);
        TextView textView = (TextView) findViewById(ScreenLockIds.tv_message);
        cancelView = (TextView) findViewById(ScreenLockIds.tv_cancel);
        confirmView = (TextView) findViewById(ScreenLockIds.tv_confirm);

        textView.setText(ScreenLockStrings.screenlock_dialog_screen_lock_close_message);
        // The view reached through setCancelListener carries the screenlock_close text and the one
        // reached through setConfirmListener carries screenlock_cancel, so callers attach the
        // turn-off action through setCancelListener.
        cancelView.setText(ScreenLockStrings.screenlock_close);
        confirmView.setText(ScreenLockStrings.screenlock_cancel);
    }

    /**
     * Calling this before onCreate fails, because cancelView is still null.
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }
}
