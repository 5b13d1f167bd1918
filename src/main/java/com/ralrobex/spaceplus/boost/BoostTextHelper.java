/*
 * Keeps a context and a message resolved from a string resource, and shows it as a short toast;
 * show does nothing until setText has supplied text.
 */
package com.ralrobex.spaceplus.boost;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message about a boost setting.
 */
public class BoostTextHelper {
    private final Context context;
    private CharSequence text;

    public BoostTextHelper(Context context) {
        this.context = context;
    }

    public void setText(int resId) {
        text = context.getString(resId);
    }

    public void show() {
        if (text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
