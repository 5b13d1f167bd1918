/*
 * Opens AppMgrActivity through ActivityLauncher, using a Context passed as args[0]. It returns
 * null in every case, so the Bundle result carries nothing.
 */
package app.appmgr.delegate.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.AppMgrActivity;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.util.ActivityLauncher;

/**
 * 打开应用管理器的delegate
 */

public class OpenAppMgrDelegate implements BundleDelegate {

    @Override
    public Bundle execute(Bundle parameter, Object... args) throws DelegateException {
        if (args != null && args.length > 0) {
            // Without a Context as the first argument nothing is launched. Unlike
            // OpenUninstallBackDelegate, this code sets no FLAG_ACTIVITY_NEW_TASK.
            if (args[0] != null && args[0] instanceof Context) {
                Context ctx = (Context) args[0];
                Intent intent = new Intent(ctx, AppMgrActivity.class);
                ActivityLauncher.start(ctx, intent);
            }
        }
        return null;
    }
}
