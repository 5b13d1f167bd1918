/*
 * Opens AppMgrUninstallBackActivity through ActivityLauncher, using a Context passed as args[0],
 * and always returns null.
 */
package app.appmgr.delegate.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.AppMgrUninstallBackActivity;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.util.ActivityLauncher;

/**
 * 启动应用管理器的卸载小尾巴界面的delegate
 */

public class OpenUninstallBackDelegate implements BundleDelegate {
    @Override
    public Bundle execute(Bundle parameter, Object... args) throws DelegateException {
        if (args != null && args.length > 0) {
            if (args[0] != null && args[0] instanceof Context) {
                Context ctx = (Context) args[0];
                Intent intent = new Intent(ctx, AppMgrUninstallBackActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the launch work when the Context is not an Activity,
                // such as the application context. setFlags replaces any flags the intent already
                // had.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityLauncher.start(ctx, intent);
            }
        }
        return null;
    }
}
