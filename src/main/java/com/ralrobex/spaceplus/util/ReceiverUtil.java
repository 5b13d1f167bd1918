package com.ralrobex.spaceplus.util;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

/**
 * Unregisters a receiver without failing when it is not registered (any more).
 */
public class ReceiverUtil {

    /**
     * True when the receiver was registered and is now removed.
     */
    public static boolean unregister(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return false;
        }
        try {
            context.unregisterReceiver(receiver);
            return true;
        } catch (IllegalArgumentException e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
            return false;
        }
    }

    public static boolean unregisterReceiver(Context context, BroadcastReceiver receiver) {
        return unregister(context, receiver);
    }
}
