/*
 * Builds a BroadcastReceiver through AppManagerHelper for a Context passed as args[0] and returns
 * it through the callback. This code does not register the receiver.
 */
package app.appmgr.delegate.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerHelper;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;
import com.ralsadex.framework.log.NLog;

public class GetReceiverAction implements ActionDelegate {

    @Override
    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
        BroadcastReceiver receiver = null;
        try {
            // Without a Context in args[0], no receiver is created and the callback is not called.
            // Exceptions from createReceiver are swallowed and printed only in debug builds, so
            // the caller then gets no result at all.
            if (args != null && args.length > 0 && args[0] instanceof Context) {
                receiver = AppManagerHelper.getInstance().createReceiver((Context) args[0]);
                if (callback != null) {
                    callback.onResult(receiver);
                }
            }
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }
}
