/*
 * Asks the AppManagerHelper singleton to refresh. Parameter, callback and args are all ignored,
 * and nothing is reported back.
 */
package app.appmgr.delegate.action;

import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerHelper;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;

public class RefreshAppManagerAction implements ActionDelegate {
    @Override
    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
        AppManagerHelper.getInstance().refresh();
    }
}
