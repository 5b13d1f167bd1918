package com.ralrobex.spaceplus.junk.view.uninstall;

import android.app.ProgressDialog;
import android.content.Context;

import com.ralrobex.spaceplus.junk.JunkStyles;

/**
 * The progress of a leftover clean, in the junk dialogs' style.
 */
public class CustomProgressDialog extends ProgressDialog {
    public CustomProgressDialog(Context context) {
        super(context, JunkStyles.Junk_AlertDialogTheme);
    }
}
