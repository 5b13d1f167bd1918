/*
 * Sends the correct-uninstall broadcast to this app's own package. It takes no input and never
 * calls the callback.
 */
package app.appmgr.delegate.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;

/**
 * 发送纠正卸载的广播
 */

public class CorrectUninstallAction implements ActionDelegate {
    @Override
    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
        Context context = SpaceApplication.getInstance();
        // The broadcast goes out only when the application instance exists. setPackage restricts
        // delivery to receivers inside the same package.
        if (context != null) {
            Intent intent = new Intent("action_correct_uninstall");
            intent.setPackage(SpaceApplication.getAppContext().getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
