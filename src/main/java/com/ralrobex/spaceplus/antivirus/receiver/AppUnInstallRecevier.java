package com.ralrobex.spaceplus.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands package broadcasts on: a removal (not a replace) to the uninstall listener, any other
 * package action to the receiver listener. The package name comes from the data URI, or from the
 * "pkgname" extra when there is none.
 */
public class AppUnInstallRecevier extends BroadcastReceiver {
    private UninstallListener uninstallListener;
    private UninstallReceiverListener receiverListener;

    public void setUninstallListener(UninstallListener listener) {
        this.uninstallListener = listener;
    }

    public void setReceiverListener(UninstallReceiverListener listener) {
        this.receiverListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        String pkgName = data != null ? data.getSchemeSpecificPart() : intent.getStringExtra("pkgname");
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            if (uninstallListener != null) {
                uninstallListener.onPackageUninstalled(pkgName);
            }
        } else if (receiverListener != null) {
            receiverListener.onPackageChanged(pkgName);
        }
    }
}
