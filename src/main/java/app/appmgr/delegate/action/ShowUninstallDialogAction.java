/*
 * Shows a multi-select UninstallDialog built from five positional args. The dialog's cancel and
 * confirm callbacks are wired back to the caller's click listeners.
 */
package app.appmgr.delegate.action;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralrobex.spaceplus.appmgr.view.CancelCallback;
import com.ralrobex.spaceplus.appmgr.view.ConfirmCallback;
import com.ralrobex.spaceplus.appmgr.view.UninstallDialog;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;

import java.util.List;

public class ShowUninstallDialogAction implements ActionDelegate {
    private static final String logTag = ShowUninstallDialogAction.class.getSimpleName();
    @Override
    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
        // The expected layout is args[0] cancel listener, args[1] confirm listener, args[2]
        // package List, args[3] tag whose toString is used, and args[4] Context. With fewer than
        // five args nothing happens. If either listener has the wrong type, no dialog is shown.
        // Cast errors or a null tag are caught and only printed.
        if (args != null && args.length > 4) {
            try {
                Object objCancel = args[0];
                Object objConfirm = args[1];
                Object pkgs = args[2];
                Object tag = args[3];
                Object context = args[4];
                if (objCancel instanceof View.OnClickListener && objConfirm instanceof View.OnClickListener) {
                    UninstallDialog dialog = buildDialog((Context) context, (View.OnClickListener) objCancel, (View.OnClickListener) objConfirm);
                    dialog.updatePackages((List) pkgs, tag.toString());
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Adapts the two listeners to the dialog's callback interfaces. Each listener is invoked with
     * a null View, so it must not rely on its argument.
     */
    private UninstallDialog buildDialog(Context context, final View.OnClickListener cancel, final View.OnClickListener confirm) {
        final ConfirmCallback confirmCallback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                confirm.onClick(null);
            }
        };
        //取消
        final CancelCallback cancelCallback = new CancelCallback() {
            @Override
            public void onCancel() {
                cancel.onClick(null);
            }
        };

        UninstallDialog dialog = new UninstallDialog(context)
		//多选模式
                .setCallbacks(cancelCallback, confirmCallback,
                        UninstallDialog.MODE_MULTI);
        return dialog;
    }
}
