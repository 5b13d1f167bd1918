/*
 * Forwards a delay from the parameter Bundle as the extra of a hide-float-view broadcast sent to
 * this app's own package.
 */
package app.appmgr.delegate.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;

/**
 * 关于暂时隐藏浮动窗口的广播
 */

public class HideFloatViewAction implements ActionDelegate {

    @Override
    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
        Context context = SpaceApplication.getInstance();
        // The delay key must be present. If it holds a non-int value, getInt falls back to 0, so
        // the broadcast still goes out with delay 0.
        if (context != null && parameter != null && parameter.containsKey("delay")) {
            try {
                int delay = parameter.getInt("delay", 0);
                Intent intent = new Intent("action_hide_float_view");
                intent.putExtra("delay", delay);
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
