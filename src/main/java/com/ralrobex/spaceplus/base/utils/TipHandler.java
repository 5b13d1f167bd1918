/*
 * Runs TipWindowManager's delayed work. A what-0 message unpacks a PendingTip and shows it, a
 * what-1 message dismisses the current tip, and other values are ignored.
 */
package com.ralrobex.spaceplus.base.utils;

import android.os.Handler;
import android.os.Message;

class TipHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0://show
                PendingTip pendingTip = (PendingTip)msg.obj;
                TipWindowManager.getInstance().showNow(pendingTip.view, pendingTip.params, pendingTip.durationMs, pendingTip.cancelable);
                break;
            case 1://dismiss
                TipWindowManager.getInstance().dismiss();
                break;
        }
    }
}
