/*
 * Calls stop on the same AppMgrCache singleton that TriggerScanAction starts. All inputs are
 * ignored.
 */
package app.appmgr.delegate.action;

import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.cache.AppMgrCache;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;

public class StopScanAction implements ActionDelegate {

	@Override
	public void execute(Bundle parameter, ResultCallback callback, Object... args) {
		AppMgrCache.getInstance().stop();
	}
}
