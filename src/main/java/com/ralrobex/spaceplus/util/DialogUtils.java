package com.ralrobex.spaceplus.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

/**
 * Shows a dialog only while the activity it belongs to is alive; a dialog shown on a finishing or
 * destroyed activity would throw (BadTokenException).
 */
public class DialogUtils {

    /**
     * True when the dialog was shown.
     */
    public static boolean show(Dialog dialog) {
        if (dialog == null) {
            return false;
        }
        Activity activity = findActivity(dialog.getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return false;
        }
        try {
            dialog.show();
            return true;
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
            return false;
        }
    }

    public static boolean showDialog(Dialog dialog) {
        return show(dialog);
    }

    public static boolean safeShow(Dialog dialog) {
        return show(dialog);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
