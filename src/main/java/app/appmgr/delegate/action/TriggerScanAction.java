/*
 * Calls start on the AppMgrCache singleton, which StopScanAction stops. All inputs are ignored and
 * nothing is reported.
 */
package app.appmgr.delegate.action;

import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.cache.AppMgrCache;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;

public class TriggerScanAction implements ActionDelegate {
	@Override
	public void execute(Bundle parameter, ResultCallback callback, Object... args) {
		AppMgrCache.getInstance().start();
	}
}
