/*
 * Hosts the leftover-APK popup in an activity with no layout, so the popup can be started from any
 * context. start packs the ApkRemainItem into the intent. onCreate unpacks it, registers a new
 * JunkUselessApkDialog in UselessApkDialogState and lets that dialog fill a MyAlertDialog builder.
 * Cancelling the popup finishes the page, and onDestroy dismisses the popup and clears the shared
 * slot if the slot still holds this page's dialog.
 */
package com.ralrobex.spaceplus.junk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.junk.view.uninstall.MyAlertDialog;

/**
 * The popup for an APK file whose app is installed now (JunkUselessApkDialog): Clean deletes the
 * file, "don't ask again" turns the popup off. The page has no view of its own and closes with
 * its popup.
 */
public class MonitorInstallRemainActivity extends BaseActivity {
    public static final String EXTRA_ITEM = "apk_remain_item";

    JunkUselessApkDialog apkDialog;
    MyAlertDialog dialog;

    public static void start(Context context, ApkRemainItem item) {
        Intent intent = new Intent(context, MonitorInstallRemainActivity.class);
        // NEW_TASK lets the page start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ITEM, item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkRemainItem item = (ApkRemainItem) getIntent().getSerializableExtra(EXTRA_ITEM);
        if (item == null) {
            finish();
            return;
        }
        apkDialog = new JunkUselessApkDialog();
        // The slot points at this dialog before showCleanDialog runs. onDestroy clears it only if
        // no newer popup has replaced it.
        UselessApkDialogState.current = apkDialog;
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        // When showCleanDialog returns false, the page ends without showing anything; onDestroy
        // still runs and clears the slot set above.
        if (!apkDialog.showCleanDialog(builder, this, item, false)) {
            finish();
            return;
        }
        if (!isFinishing()) {
            dialog = builder.showIsOutsideCancelable(true);
            if (dialog != null) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (UselessApkDialogState.current == apkDialog) {
            UselessApkDialogState.current = null;
        }
        super.onDestroy();
    }
}
