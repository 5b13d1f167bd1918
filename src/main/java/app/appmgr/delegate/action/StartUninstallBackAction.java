/*
 * Launches AppMgrUninstallBackActivity directly from the application context. It ignores all
 * inputs and never calls the callback.
 */
package app.appmgr.delegate.action;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.appmgr.AppMgrUninstallBackActivity;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;
import com.ralsadex.framework.log.NLog;

/**
 * 直接启动卸载小尾巴界面
 */

public class StartUninstallBackAction implements ActionDelegate {
    @Override
    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
        try {
            Application application = SpaceApplication.getInstance();
            if (application != null) {
                Intent intent = new Intent(application, AppMgrUninstallBackActivity.class);
                // The application context is not an Activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK here. Without it, startActivity throws, and the catch
                // below would swallow that.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        } catch (Exception e) {
            // Launch failures are logged only in debug builds and are otherwise silent.
            if (DebugUtils.isDebug()) {
                NLog.e("AccessibilityUtils", e.toString());
            }
        }
    }
}
