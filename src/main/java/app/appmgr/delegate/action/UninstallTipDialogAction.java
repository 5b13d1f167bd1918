/*
 * Shows an UninstallTipDialogFragment for a package list, using a tag and an entry read from the
 * parameter Bundle.
 */
package app.appmgr.delegate.action;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralrobex.spaceplus.appmgr.dialog.UninstallTipDialogFragment;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;
import com.ralsadex.framework.log.NLog;

import java.util.List;

/**
 * 显示卸载提示对话框
 */

public class UninstallTipDialogAction implements ActionDelegate {
    @Override
    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
        // Needs args[0] as a List and args[1] as a framework android.app.FragmentManager. A
        // missing or empty tag skips the dialog, and entry defaults to an empty string. Wrong
        // types throw ClassCastException, which is caught and logged only in debug builds.
        if (args != null && args.length > 1 && parameter != null) {
            try {
                String tag = parameter.getString("tag", "");
                String entry = parameter.getString("entry", "");
                if (!TextUtils.isEmpty(tag)) {
                    List pkgs = (List) args[0];

                    FragmentManager fragmentManager = (FragmentManager) args[1];
                    UninstallTipDialogFragment dialogFragment = new UninstallTipDialogFragment();
                    dialogFragment.show(pkgs, fragmentManager, tag, entry);
                }
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
            }
        }

    }
}
