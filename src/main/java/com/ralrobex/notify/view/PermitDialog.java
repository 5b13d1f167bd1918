/*
 * An alert dialog with allow and deny buttons that passes the user's choice to an optional
 * PermitCallback.
 */
package com.ralrobex.notify.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.apps.go.clean.boost.master.R;

/**
 * Asks the user to confirm turning notification blocking off.
 */
public class PermitDialog extends AlertDialog {
    /**
     * Null until setCallback; both button handlers check it, so with no callback a tap reports
     * nothing.
     */
    private PermitCallback callback;

    public PermitDialog(Context context) {
        super(context);
        setTitle(R.string.notifybox_permit_title);
        setMessage(context.getString(R.string.notifybox_permit_content));
        setButton(BUTTON_POSITIVE, context.getString(R.string.notifybox_permit_allow), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onAllow();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.notifybox_permit_deny), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onDeny();
                }
            }
        });
    }

    /**
     * Can be called after the dialog is built or shown, because the handlers read the field only
     * when a button is tapped.
     */
    public void setCallback(PermitCallback callback) {
        this.callback = callback;
    }
}
