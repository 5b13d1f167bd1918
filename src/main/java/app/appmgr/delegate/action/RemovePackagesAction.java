/*
 * Passes the package-name list stored under pkgname to AppManagerHelper.removePackages. The caller
 * must supply a non-null Bundle, and a missing key passes null on.
 */
package app.appmgr.delegate.action;

import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerHelper;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;

import java.util.ArrayList;

public class RemovePackagesAction implements ActionDelegate {
    @Override
    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
        ArrayList<String> packages = parameter.getStringArrayList("pkgname");
        AppManagerHelper.getInstance().removePackages(packages);
    }
}
