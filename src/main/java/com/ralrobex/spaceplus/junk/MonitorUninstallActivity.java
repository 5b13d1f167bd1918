/*
 * Shows the leftover-files popup after an uninstall in an activity with no layout, and also offers
 * a clean that needs no popup. showRemainResult flattens an UninstallRemainInfo into intent
 * extras: the KEY_ constants plus name, pkgname and inlibwithalert. onCreate rebuilds an
 * UninstallDataModel from the intent, publishes it in UninstallDialogState and has it build the
 * MyAlertDialog. cleanRemainFiles skips the intent and loads the model straight from the info.
 * Cancelling the popup finishes the page, and onDestroy dismisses the popup and clears the shared
 * slot only if it still holds this page's model.
 */
package com.ralrobex.spaceplus.junk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.junk.view.uninstall.DialogStatusInfoc;
import com.ralrobex.spaceplus.junk.view.uninstall.MyAlertDialog;
import com.ralrobex.spaceplus.junk.view.uninstall.UninstallRemainInfo;
import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The popup after an app was removed: what it left on the storage (UninstallDataModel's clean
 * dialog), with Clean and Cancel. Opened by showRemainResult with the leftovers in the extras;
 * the page has no view of its own and closes with its popup.
 */
public class MonitorUninstallActivity extends BaseActivity {
    public static final String TAG = "MonitorUninstallActivity";

    /**
     * Extra keys written by showRemainResult. Each of the two file sets has its own list, size,
     * folder count and file count under parallel names.
     */
    public static final String KEY_SUGGEST_FILE_LIST = "suggest_file_list";
    public static final String KEY_SUGGEST_SIZE = "suggest_size";
    public static final String KEY_SUGGEST_FOLDERS = "suggest_folders";
    public static final String KEY_SUGGEST_FILES = "suggest_files";
    public static final String KEY_CAREFUL_FILE_LIST = "careful_file_list";
    public static final String KEY_CAREFUL_SIZE = "careful_size";
    public static final String KEY_CAREFUL_FOLDERS = "careful_folders";
    public static final String KEY_CAREFUL_FILES = "careful_files";

    UninstallDataModel model;
    MyAlertDialog dialog;

    /**
     * Opens the popup for the leftovers that the scan of packageName found (the same split into
     * suggested and careful files as UninstallDataModel.loadFromRemainInfo).
     */
    public static void showRemainResult(String packageName, UninstallRemainInfo info, int id, boolean fromClick) {
        // The application context is not an activity, so the NEW_TASK flag added below is required
        // to start the page from it.
        Context context = BaseApplication.getAppContext();
        Intent intent = new Intent(context, MonitorUninstallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty mAppName falls back to packageName, so the popup always has a name to show.
        intent.putExtra("name", info.mAppName.length() == 0 ? packageName : info.mAppName);
        intent.putExtra("pkgname", packageName);
        intent.putExtra("inlibwithalert", info.mbInLibWithAlertInfo);
        // With mIsUseScanInfo set, the suggested set comes from getNewFileList(true) and its
        // matching counters. Otherwise it comes from the info's own mFileList, mFileSize,
        // mFoldersCount and mFilesCount. The careful set below always uses the getNew methods with
        // false.
        if (info.mIsUseScanInfo) {
            intent.putStringArrayListExtra(KEY_SUGGEST_FILE_LIST, info.getNewFileList(true));
            intent.putExtra(KEY_SUGGEST_SIZE, info.getNewFileSize(true));
            intent.putExtra(KEY_SUGGEST_FOLDERS, info.getNewFolderCount(true));
            intent.putExtra(KEY_SUGGEST_FILES, info.getNewFileCount(true));
        } else {
            intent.putStringArrayListExtra(KEY_SUGGEST_FILE_LIST, info.mFileList);
            intent.putExtra(KEY_SUGGEST_SIZE, info.mFileSize);
            intent.putExtra(KEY_SUGGEST_FOLDERS, info.mFoldersCount);
            intent.putExtra(KEY_SUGGEST_FILES, info.mFilesCount);
        }
        intent.putStringArrayListExtra(KEY_CAREFUL_FILE_LIST, info.getNewFileList(false));
        intent.putExtra(KEY_CAREFUL_SIZE, info.getNewFileSize(false));
        intent.putExtra(KEY_CAREFUL_FOLDERS, info.getNewFolderCount(false));
        intent.putExtra(KEY_CAREFUL_FILES, info.getNewFileCount(false));
        context.startActivity(intent);
    }

    /** Cleans the leftovers at once, without a popup; returns the size cleaned. */
    public static long cleanRemainFiles(UninstallRemainInfo info, int id) {
        // The model is loaded directly from the info, with no intent in between, and cleanAll runs
        // at once. The returned figure is the model's suggested total, not a sum that includes the
        // careful files.
        UninstallDataModel model = new UninstallDataModel();
        model.loadFromRemainInfo(info);
        model.cleanAll();
        return model.getSuggestTotalSize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras there is no leftover data to show, so the page closes before any model is
        // created or registered.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        model = new UninstallDataModel();
        model.loadFromIntent(getIntent());
        // Published before the dialog is built, so UninstallDialogState points at this model for
        // the life of the page. A newer page overwrites the slot, which is why onDestroy compares
        // before clearing.
        UninstallDialogState.current = model;
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        model.buildCleanDialog(builder, this, false, new DialogStatusInfoc());
        // Showing is skipped when the page is already finishing, because a dialog needs the
        // activity's live window.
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
        // The slot is cleared only if it still holds this model, so a later popup that replaced it
        // stays registered.
        if (UninstallDialogState.current == model) {
            UninstallDialogState.current = null;
        }
        super.onDestroy();
    }
}
