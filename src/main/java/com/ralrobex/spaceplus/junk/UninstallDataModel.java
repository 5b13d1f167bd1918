/*
 * Holds the leftover files an uninstalled app left behind and drives the dialog that offers to
 * delete them. Data enters through loadFromRemainInfo or loadFromIntent, which fill two groups of
 * counters and path lists: suggested paths, which are always queued, and careful paths, which are
 * queued only when cleanCareful is set. buildCleanDialog reads those totals to pick the message
 * text and wires the buttons. The clean button copies the chosen paths into a new list, hands it
 * to startCleanThread for deletion on a background thread, shows a toast, and then either opens
 * the follow-up rarely-used or similar-apps dialog or closes. Every close depends on fromOnlick:
 * when true the floating dialog is dismissed and shared state reset; otherwise the Context must be
 * a MonitorUninstallActivity, which is finished.
 */
package com.ralrobex.spaceplus.junk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerHelper;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.UninstallEvent;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;
import com.ralrobex.spaceplus.junk.clean.FileDeleteCallback;
import com.ralrobex.spaceplus.junk.config.CloudConfigHelper;
import com.ralrobex.spaceplus.junk.config.UninstallDialogConfig;
import com.ralrobex.spaceplus.junk.config.record.LanguageLoader;
import com.ralrobex.spaceplus.junk.view.GenericToast;
import com.ralrobex.spaceplus.junk.view.uninstall.BuilderBase;
import com.ralrobex.spaceplus.junk.view.uninstall.CustomProgressDialog;
import com.ralrobex.spaceplus.junk.view.uninstall.DialogStatusInfoc;
import com.ralrobex.spaceplus.junk.view.uninstall.IconView;
import com.ralrobex.spaceplus.junk.view.uninstall.MyAlertDialog;
import com.ralrobex.spaceplus.junk.view.uninstall.MyFloatAlertDialog;
import com.ralrobex.spaceplus.junk.view.uninstall.UninstallMultiItem;
import com.ralrobex.spaceplus.junk.view.uninstall.UninstallRemainInfo;
import com.ralrobex.spaceplus.util.ActivityUtils;
import com.ralrobex.spaceplus.util.DialogUtils;
import com.ralrobex.spaceplus.util.FileCleaner;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralrobex.spaceplus.util.analytics.GoogleAnalyticsHelper;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.config.ConfigKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 软件卸载残留数据模型
 */

public class UninstallDataModel {
    /**
     * Filled by either loader; a null list and an empty list both count as having no suggested
     * paths.
     */
    ArrayList<String> suggestFileList = null; //可以直接清理的文件路径列表
    private long suggestSize = 0; //可以直接清理的文件大小
    private long suggestFolders = 0; //文件夹个数
    private long suggestFiles = 0; //文件个数
    /**
     * Paths that need care; they join the deletion list only when cleanCareful is true, though
     * carefulSize always counts toward getTotalSize.
     */
    ArrayList<String> carefulFileList = null;
    private long carefulSize = 0;
    private long carefulFolders = 0;
    private long carefulFiles = 0;
    private boolean inLibWithAlert = false; //该残留是否在数据库中
    /**
     * loadFromRemainInfo never leaves this empty because it falls back to the package name;
     * loadFromIntent stores whatever the "name" extra holds, which may be null.
     */
    private String appName = "";
    String pkgName = ""; //软件包名
    /**
     * Starts at Dismiss (3) and is set to 2 when the clean button is pressed.
     */
    int action = Dismiss;
    /**
     * Decides whether the careful group joins the deletion list and the counts from
     * getSuggestTotalSize, getFolderCount and getFileCount; starts false.
     */
    boolean cleanCareful = false;
    //清理残留loading dialog
    CustomProgressDialog progressDialog = null;

    /**
     * Initial value of action.
     */
    private static final int Dismiss = 3;

    /**
     * Apps offered in the follow-up dialog as rarely used; hasDialogToShow and getPackNames check
     * it before multiList.
     */
    private ArrayList<UninstallMultiItem> unusedList;
    /**
     * Apps offered as having similar features; showUninstallDialog uses this list whenever it is
     * non-null and falls back to unusedList otherwise.
     */
    private ArrayList<UninstallMultiItem> multiList;

    /**
     * The progress dialog is dismissed before finishing so it is not left on a finishing window,
     * then ActivityUtils.afterFinish runs. The Context must be a MonitorUninstallActivity, or the
     * cast throws ClassCastException.
     */
    private void finishAndGoHome(Context cntx) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ((MonitorUninstallActivity) cntx).finish();
        ActivityUtils.afterFinish(cntx);
    }

    /**
     * Closes the floating-dialog path. The dialog may be null, as buildCleanDialog passes when
     * there is nothing to show. UninstallDialogState.current is cleared either way, so later code
     * sees no dialog open.
     */
    private void dismissDialog(DialogInterface dialog) {

        if (dialog != null) {
            dialog.dismiss();
        }
        onReset();
        UninstallDialogState.current = null;
    }

    /**
     * Adds getSortAbleSize of each item, and a null list gives 0. Example: items of 10 and 25 give
     * 35.
     */
    private long sumSortableSize(ArrayList<UninstallMultiItem> list) {
        long sum = 0;
        if (list != null) {
            for (UninstallMultiItem item : list) {
                sum += item.getSortAbleSize();
            }
        }
        return sum;
    }

    //可以直接清理的文件总大小
    final long getSuggestTotalSize() {
        // Example: suggestSize 300 and carefulSize 200 give 300 when cleanCareful is false and 500
        // when it is true, while getTotalSize gives 500 either way.
        if (cleanCareful) {
            return this.suggestSize + this.carefulSize;
        } else {
            return this.suggestSize;
        }
    }

    //文件夹总个数（含需谨慎清理的）
    private long getSuggestFolderTotal() {
        // Unlike getFolderCount, this always includes careful folders; buildCleanDialog uses it to
        // decide whether to show the folder-only text.
        return this.suggestFolders + this.carefulFolders;
    }

    //文件总个数（含需谨慎清理的）
    private long getSuggestFileTotal() {
        // Includes careful files regardless of cleanCareful; buildCleanDialog reads it only for
        // its last text branch.
        return this.suggestFiles + this.carefulFiles;
    }

    //文件总大小
    final long getTotalSize() {
        // Counts both groups regardless of cleanCareful. It picks the file-size branch of the
        // dialog text and the "2" flags in the reported events.
        return this.suggestSize + this.carefulSize;
    }

    //文件夹总个数
    final long getFolderCount() {
        // Follows cleanCareful in the same way as getSuggestTotalSize.
        if (cleanCareful) {
            return this.suggestFolders + this.carefulFolders;
        } else {
            return this.suggestFolders;
        }
    }

    //文件总个数
    final long getFileCount() {
        if (cleanCareful) {
            return this.suggestFiles + this.carefulFiles;
        } else {
            return this.suggestFiles;
        }
    }

    private boolean hasCarefulFiles() {
        if (this.carefulFileList != null && this.carefulFileList.size() > 0) {
            return true;
        }
        return false;
    }

    //是否有需要清理的文件
    final boolean hasFilesToClean() {
        // Returns true when either list holds a path; it does not consult cleanCareful.
        if (this.suggestFileList != null && this.suggestFileList.size() > 0) {
            return true;
        }
        return hasCarefulFiles();
    }

    /**
     * Sends a HOME intent that clears the top of the stack. On the activity path the activity is
     * finished first; the floating path only sends the intent.
     */
    private void goHome(Context cntx, boolean fromOnlick) {
        //发送首页操作，关闭此页面
        if (!fromOnlick) {
            finishAndGoHome(cntx);
        }
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addCategory(Intent.CATEGORY_HOME);
        ActivityUtils.startActivity(cntx, i);
    }

    private ArrayList<String> getPackNames() {
        ArrayList<String> packagenames = new ArrayList<>();
        // Collects at most four package names, from unusedList when it has items and otherwise
        // from multiList. Example: seven unused apps give the first four names.
        if (unusedList != null && !unusedList.isEmpty()) {
            for (int i = 0; (i < unusedList.size() && i < 4); i++) {
                packagenames.add(unusedList.get(i).getPackName());
            }
        } else if (multiList != null && !multiList.isEmpty()) {
            for (int i = 0; (i < multiList.size() && i < 4); i++) {
                packagenames.add(multiList.get(i).getPackName());
            }
        }
        return packagenames;
    }

    //检测是否有需要显示的弹窗
    final boolean hasDialogToShow(Context cntx) {
        boolean result = false;
        //显示最少未使用的
        int unusedshownum = CloudConfigHelper.getInt("app_mgr", "unused_show_dialog_num_in_one_week", 1);
        if (unusedList != null && !unusedList.isEmpty()
                && LanguageLoader.getInstance(cntx).canShow(unusedshownum, "MONITOR_DIALOG_CM_UNUSED_RECORD_KEY")) {
            result = true;
        } else {
            //显示最少同类应用的弹窗
            int multishownum = CloudConfigHelper.getInt("app_mgr", "multi_show_dialog_num_in_one_week", 1);
            if (multiList != null && !multiList.isEmpty()
                    && LanguageLoader.getInstance(cntx).canShow(multishownum, "MONITOR_DIALOG_CM_MULTI_KEY")) {
                result = true;
            }
        }
        return result;
    }

    //弹出清理成功Toast
    final void showCleanToast(Context cntx, boolean clean) {
        // true shows the files-cleaned text and false shows the empty-folder text, both with the
        // duration argument 1000.
        if (clean) {
            GenericToast.makeText(cntx, ResourceUtils.getString(JunkStringIds.junk_files_cleaned_successfully), 1000).show();
        } else {
            GenericToast.makeText(cntx, ResourceUtils.getString(JunkStringIds.junk_empty_folder_cleaned_successfully), 1000).show();
        }
    }

    //开启清理调用
    final void startCleanThread(final List<String> list, boolean fromOnlick, final Context cntx) {
        // On the activity path a horizontal progress dialog sized to the list is shown. If the
        // activity is already finishing, the method returns before anything is deleted. With
        // fromOnlick true the dialog and the activity cast are skipped, which lets cleanAll pass
        // the application context.
        if (!fromOnlick) {
            if (((MonitorUninstallActivity) cntx).isFinishing()) {
                return;
            }
            this.progressDialog = new CustomProgressDialog(cntx);
            this.progressDialog.setTitle(cntx.getString(JunkStringIds.junk_sdcard_clean));
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setProgress(0);
            this.progressDialog.setMax(list.size());
            DialogUtils.showDialog(this.progressDialog);
        }
        // Deletion runs on a new thread so the caller returns at once; the toast and follow-up
        // dialog in buildCleanDialog can therefore appear while files are still being deleted.
        new Thread() {
            public void run() {
                synchronized (list) {
                    // Both overrides only forward to the superclass. The callback is passed to
                    // every delete, and its onFinish runs once after the loop.
                    FileDeleteCallback faccallback = new FileDeleteCallback() {
                        @Override
                        public void onFileDeleted(String dir) {
                            super.onFileDeleted(dir);
                        }

                        @Override
                        public void onFolderDeleted(String dir) {
                            super.onFolderDeleted(dir);
                        }
                    };
                    for (String path : list) {
                        if (DebugUtils.isDebug()) {
                            NLog.d(MonitorUninstallActivity.TAG, "delete file path = %s", path);
                        }
                        // Empty paths and a bare root separator are skipped, so a list entry of
                        // "/" never reaches FileCleaner.
                        if (TextUtils.isEmpty(path) || path.equals(File.separator)) {
                            continue;
                        }
                        File file = new File(path);
                        if (DebugUtils.isDebug()) {
                            NLog.d(MonitorUninstallActivity.TAG, "delete file path = %s", file.getAbsolutePath());
                        }
                        if (file != null) {
                            if (file.exists()) {
                                FileCleaner.deleteFile(file, faccallback);
                            }
                        }
                    }
                    // Runs even when every path was skipped or the list was empty.
                    faccallback.onFinish();
                }
            }
        }.start();
    }

    //展示相似或者较少应用弹窗
    private void showUninstallDialog(boolean fromOnlick, final Context cntx) {
        //创建弹窗
        BuilderBase builder;
        // The floating builder serves the fromOnlick path, which has no activity; the activity
        // path uses MyAlertDialog.
        if (fromOnlick) {
            builder = new MyFloatAlertDialog.Builder(cntx);
        } else {
            builder = new MyAlertDialog.Builder(cntx);
        }
        builder.setTitle(StringFormatUtils.format(cntx.getResources().getString(
                JunkStringIds.junk_uninstall_dialog_tip),
                cntx.getResources().getString(JunkStringIds.junk_app_name)));
        builder.setTitleLogoVisibility(false);
        View tv = LayoutInflater.from(cntx).inflate(JunkLayouts.junk_layout_uninstall_unused_or_multi__dialog, null);
        builder.setView(tv, false);

        //设置图标
        IconView iconView = (IconView) tv.findViewById(JunkViewIds.icon_view);
        // Shows icons for up to four packages, taken from getPackNames.
        iconView.setPackages2(getPackNames());
        // A non-null multiList, even an empty one, selects the similar-features text and size
        // source; otherwise unusedList supplies both.
        boolean similarVersion = multiList != null ? true : false;
        //设置软件数量显示
        if (!similarVersion) {
            ((TextView) tv.findViewById(JunkViewIds.system_app_count_tv)).setText(Html.fromHtml(cntx.getString(JunkStringIds.junk_uninstall_rarely_unused_app,
                    similarVersion ? multiList.size() : unusedList.size())));
        } else {
            ((TextView) tv.findViewById(JunkViewIds.system_app_count_tv)).setText(Html.fromHtml(cntx.getString(JunkStringIds.junk_uninstall_have_similar_feature,
                    similarVersion ? multiList.size() : unusedList.size())));
        }

        //设置占用空间显示
        TextView mem_details = (TextView) tv.findViewById(JunkViewIds.mem_details);
        // Example: two apps with sortable sizes 1024 and 2048 give SizeFormatter the sum 3072.
        mem_details.setText(cntx.getString(JunkStringIds.junk_uninstall_occupying, SizeFormatter.formatSize(sumSortableSize(similarVersion ? multiList : unusedList))));
        //取消按钮
        builder.setNegativeButton(JunkStringIds.junk_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {

            }
        });

        //前往查看按钮
        builder.setPositiveButton(JunkStringIds.junk_uninstall_go_check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // On dismissal the floating dialog resets shared state through dismissDialog, while the
        // activity dialog finishes the activity. The activity dialog is not shown if the activity
        // is already finishing.
        if (fromOnlick) {
            MyFloatAlertDialog dialog = (MyFloatAlertDialog) builder.showIsOutsideCancelable(true);
            if (dialog != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dismissDialog(dialogInterface);
                    }
                });
            }
        } else {
            if (!((MonitorUninstallActivity)cntx).isFinishing()) {
                MyAlertDialog dialog = (MyAlertDialog) builder.showIsOutsideCancelable(true);
                if (dialog != null) {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            finishAndGoHome(cntx);
                        }
                    });
                }
            }
        }
    }

    //初始化数据
    void loadFromRemainInfo(UninstallRemainInfo remain) {
        // An empty app name falls back to the package name; mAppName must be non-null or length()
        // throws.
        this.appName = remain.mAppName.length() == 0 ? remain.mStrPackName : remain.mAppName;
        this.pkgName = remain.mStrPackName;
        this.inLibWithAlert = remain.mbInLibWithAlertInfo;
        // mIsUseScanInfo chooses the scan-derived suggested group from the getNewFile* methods
        // with true over the plain fields. The careful group always comes from the same methods
        // with false.
        if (remain.mIsUseScanInfo) {
            this.suggestFileList = remain.getNewFileList(true);
            this.suggestSize = remain.getNewFileSize(true);
            this.suggestFolders = remain.getNewFolderCount(true);
            this.suggestFiles = remain.getNewFileCount(true);
        } else {
            this.suggestFileList = remain.mFileList;
            this.suggestSize = remain.mFileSize;
            this.suggestFolders = remain.mFoldersCount;
            this.suggestFiles = remain.mFilesCount;
        }
        this.carefulFileList = remain.getNewFileList(false);
        this.carefulSize = remain.getNewFileSize(false);
        this.carefulFolders = remain.getNewFolderCount(false);
        this.carefulFiles = remain.getNewFileCount(false);
    }

    //intent初始化数据
    void loadFromIntent(Intent intent) {
        // Requires extras, since a null Bundle makes the next line throw NullPointerException.
        // Folder counts default to 1 when absent, while sizes and file counts default to 0.
        // Example: with only the name extras present, getSuggestFolderTotal() is 2, so
        // buildCleanDialog shows the folder text instead of closing.
        Bundle data = intent.getExtras();
        this.appName = data.getString("name");
        this.pkgName = data.getString("pkgname");
        this.inLibWithAlert = data.getBoolean("inlibwithalert");
        this.suggestFileList = data.getStringArrayList(MonitorUninstallActivity.KEY_SUGGEST_FILE_LIST);
        this.suggestSize = data.getLong(MonitorUninstallActivity.KEY_SUGGEST_SIZE, 0);
        this.suggestFolders = data.getLong(MonitorUninstallActivity.KEY_SUGGEST_FOLDERS, 1);
        this.suggestFiles = data.getLong(MonitorUninstallActivity.KEY_SUGGEST_FILES, 0);
        this.carefulFileList = data.getStringArrayList(MonitorUninstallActivity.KEY_CAREFUL_FILE_LIST);
        this.carefulSize = data.getLong(MonitorUninstallActivity.KEY_CAREFUL_SIZE, 0);
        this.carefulFolders = data.getLong(MonitorUninstallActivity.KEY_CAREFUL_FOLDERS, 1);
        this.carefulFiles = data.getLong(MonitorUninstallActivity.KEY_CAREFUL_FILES, 0);
    }

    //构建清理弹窗
    final void buildCleanDialog(BuilderBase builder, final Context cntx, final boolean fromOnlick, final DialogStatusInfoc info) {
        //设置titleicon以及名称等等
        builder.setTitle(JunkStringIds.junk_app_name);
        builder.setTitleLogoVisibility(true);
        final View v = LayoutInflater.from(cntx).inflate(JunkLayouts.junk_dialog_uninstall_content, null);
        builder.setView(v, false);

        //设置内容
        String message = ResourceUtils.getString(JunkStringIds.junk_clean_dialog_file_tip_html, appName);
        // Built from getTotalSize, so careful files count toward the shown size even when
        // cleanCareful is false.
        String importantMessage = ResourceUtils.getString(JunkStringIds.junk_clean_dialog_file_tip_html, SizeFormatter.formatSize(getTotalSize()));
        //前后加入空格
        if (!message.startsWith(" ")) {
            message = " " + message;
        }
        if (!message.endsWith(" ")) {
            message += " ";
        }

        String content;
        // Branch order: any size picks the files text, otherwise any folder picks the folder text,
        // otherwise any file picks message4. If all three are zero, the dialog gets no text or
        // buttons and the caller's path is closed instead.
        if (getTotalSize() > 0) {
            String contentFmt = ResourceUtils.getString(JunkStringIds.junk_left_junk_files);
            if (!importantMessage.startsWith(" ")) {
                importantMessage = " " + importantMessage;
            }
            if (!importantMessage.endsWith(" ")) {
                importantMessage += " ";
            }
            //格式串以%1$s开头时去掉首尾空格
            if (contentFmt.startsWith("%1$s")) {
                message = message.substring(1, message.length() - 1);
            }
            content = ResourceUtils.getString(JunkStringIds.junk_left_junk_files, message,
                    importantMessage);
        } else if (getSuggestFolderTotal() > 0) {

            String contentFmt = ResourceUtils.getString(JunkStringIds.junk_left_junk_folder);
            //格式串以%1$s开头时去掉首尾空格
            if (contentFmt.startsWith("%1$s")) {
                message = message.substring(1, message.length() - 1);
            }
            content = ResourceUtils.getString(JunkStringIds.junk_left_junk_folder, message);
        } else if (getSuggestFileTotal() > 0) {
            content = ResourceUtils.getString(JunkStringIds.junk_uninstall_clean_message4_new, message, importantMessage);
        } else {
            if (fromOnlick) {
                dismissDialog(null);
            } else {
                finishAndGoHome(cntx);
            }
            return;
        }
        content = content.replace("\n", "");
        TextView textView = (TextView) v.findViewById(JunkViewIds.tv_clean_dialog_content);
        // From Android N the two-argument fromHtml is used in compact mode; earlier versions have
        // only the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(content,
                    Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(content));
        }

        //取消按钮
        builder.setNegativeButton(JunkStringIds.junk_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SpaceApplication.getInstance().getTracker().send(GoogleAnalyticsHelper.buildEvent("垃圾清理-卸载残留弹窗-取消"));
                // "2" when any leftover bytes exist and "1" otherwise, the same rule the clean
                // button uses for mIsConstained.
                String flag = "1";
                if (getTotalSize() > 0) {
                    flag = "2";
                }
                PageEvent event = new PageEvent("", "5009",
                        "2", "2", flag);
                DataReporter.getInstance().report(event);
                // Records cancel as 2 in the shared status info; the clean button records 1.
                info.action = 2;
                if (fromOnlick) {
                    dismissDialog(dialog);
                } else {
                    finishAndGoHome(cntx);
                }

            }
        });

        //清理按钮
        builder.setPositiveButton(JunkStringIds.junk_clean_clean_now, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                SpaceApplication.getInstance().getTracker().send(GoogleAnalyticsHelper.buildEvent("垃圾清理-卸载残留弹窗-立即清理"));
                long currentJunkSize = getFolderCount() + getFileCount() + getSuggestTotalSize();
                String mIsConstained = "1";
                if (getTotalSize() > 0) {
                    mIsConstained = "2";
                }
                PageEvent event = new PageEvent("", "5009", "1", "2", mIsConstained);
                DataReporter.getInstance().report(event);

                //调用辅助服务接口
                boolean isEnable = AccessibilityHelper.isAccessibilityServiceEnabled(cntx, DeviceUtils.getPackageName(), MonitorAccessibilityService.class.getName());
                //调用已安装应用接口
                String mIsInstalled = "2";
                if (AppManagerHelper.getInstance().isInstalled(pkgName)) {
                    mIsInstalled = "1";
                }
                UninstallEvent uninstallInfoc = new UninstallEvent(mIsInstalled, pkgName, "0",
                        "0", "3", isEnable ? "2" : "1");
                DataReporter.getInstance().report(uninstallInfoc);

                info.action = 1;
                action = 2;
                if (hasFilesToClean()) {
                    try {
                        // A new list gives the deletion thread its own copy of the paths. Careful
                        // paths are added only when cleanCareful is true.
                        List<String> nativeList = new ArrayList<>();
                        if (suggestFileList != null) {
                            for (String s : suggestFileList) {
                                nativeList.add(s);
                            }
                        }
                        if (cleanCareful && carefulFileList != null) {
                            for (String s : carefulFileList) {
                                nativeList.add(s);
                            }

                        }
                        if (ConfigKeys.isDebugMode()) {
                            if (nativeList == null || nativeList.size() == 0) {
                                if (DebugUtils.isDebug()) {
                                    NLog.d(MonitorUninstallActivity.TAG, "fileList == null || fileList.size() == 0");
                                }
                            } else {
                                if (DebugUtils.isDebug()) {
                                    NLog.d(MonitorUninstallActivity.TAG, "fileList size = %d", nativeList.size());
                                }
                            }

                        }
                        startCleanThread(nativeList, fromOnlick, cntx);
                        // The toast follows total size: any leftover bytes show the files text,
                        // and none show the empty-folder text.
                        boolean isCleanTrue = true;
                        if (mIsConstained.equals("2")) {
                            isCleanTrue = true;
                        } else if (mIsConstained.equals("1")) {
                            isCleanTrue = false;
                        }
                        showCleanToast(cntx, isCleanTrue);
                        //判断是否有未卸载的弹窗提示
                        if (UninstallDialogConfig.isEnabled()) {
                            if (hasDialogToShow(cntx)) {
                                showUninstallDialog(fromOnlick, cntx);
                            } else {
                                if (fromOnlick) {
                                    dismissDialog(dialog);
                                } else {
                                    finishAndGoHome(cntx);
                                }
                            }
                        } else {
                            if (fromOnlick) {
                                dismissDialog(dialog);
                            } else {
                                finishAndGoHome(cntx);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (fromOnlick) {
                            dismissDialog(dialog);
                        } else {
                            finishAndGoHome(cntx);
                        }
                    }
                } else {
                    // Neither list has paths, so nothing is deleted and the path closes.
                    if (fromOnlick) {
                        dismissDialog(dialog);
                    } else {
                        finishAndGoHome(cntx);
                    }
                }
            }
        });
    }

    //强制清理调用
    final void cleanAll() {
        // Deletes without a dialog or toast. It builds the same path list as the clean button and
        // runs startCleanThread on the fromOnlick path with the application context, so no
        // activity is needed. Exceptions are logged only in debug builds.
        if (hasFilesToClean()) {
            try {
                List<String> list = new ArrayList<>();
                if (suggestFileList != null) {
                    for (String s : suggestFileList) {
                        list.add(s);
                    }
                }
                if (cleanCareful && carefulFileList != null) {
                    for (String s : carefulFileList) {
                        list.add(s);
                    }

                }
                startCleanThread(list, true, SpaceApplication.getContext());
            } catch (Exception ex) {
                if (DebugUtils.isDebug()) {
                    NLog.e(MonitorUninstallActivity.TAG, ex.toString());
                }
            }
        }
    }

    /**
     * Called by dismissDialog each time the floating path closes; the body is empty.
     */
    final void onReset() {
    }

    final void onCleared() {
    }

    /**
     * Lists every field for logging, under m-prefixed labels rather than the field names.
     */
    @Override
    public String toString() {
        return "UnistallDataModel{" +
                "mSuggestFileList=" + suggestFileList +
                ", mSuggestSize=" + suggestSize +
                ", mSuggestFolders=" + suggestFolders +
                ", mSuggestFiles=" + suggestFiles +
                ", mCarefulFileList=" + carefulFileList +
                ", mCarefulSize=" + carefulSize +
                ", mCarefulFolders=" + carefulFolders +
                ", mCarefulFiles=" + carefulFiles +
                ", mbInLibWithAlert=" + inLibWithAlert +
                ", mAppName='" + appName + '\'' +
                ", mPkgName='" + pkgName + '\'' +
                ", mAction=" + action +
                ", mIsCleanCareful=" + cleanCareful +
                ", mCleanDialog=" + progressDialog +
                ", mUnUsedList=" + unusedList +
                ", mMultiList=" + multiList +
                '}';
    }
}
