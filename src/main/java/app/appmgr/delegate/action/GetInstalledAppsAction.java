/*
 * Hands the AppManager singleton to the caller through the callback. With a null callback it does
 * nothing, and parameter and args are ignored.
 */
package app.appmgr.delegate.action;

import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.appmanager.AppManager;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;

public class GetInstalledAppsAction implements ActionDelegate {
    @Override
    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
        if (callback != null) {
            callback.onResult(AppManager.getInstance());
        }
    }
}
