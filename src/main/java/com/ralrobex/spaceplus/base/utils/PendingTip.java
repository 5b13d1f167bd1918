/*
 * Holds the arguments of a delayed tip so TipHandler can pass them to TipWindowManager.showNow
 * when the message fires.
 */
package com.ralrobex.spaceplus.base.utils;

import android.view.View;
import android.view.WindowManager;

class PendingTip {
    View view;
    WindowManager.LayoutParams params;
    long durationMs;
    boolean cancelable;

    PendingTip(View view, WindowManager.LayoutParams params, long durationMs, boolean cancelable) {
        this.view = view;
        this.params = params;
        this.durationMs = durationMs;
        this.cancelable = cancelable;
    }
}
