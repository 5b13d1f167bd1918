/*
 * Builds a confirmation dialog that offers to delete leftover APK files, using a BuilderBase
 * supplied by the caller. showCleanDialog fills the builder with a message, an icon, a
 * don't-ask-again checkbox and cancel and clean buttons, but does not show it. The clean button
 * deletes every path queued in apkList and records the don't-ask choice. Either button then ends
 * through onDialogDismissed when dialogOnly is true; otherwise it finishes the
 * MonitorInstallRemainActivity that context must then be.
 */
package com.ralrobex.spaceplus.junk;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.junk.cleanmgr.CleanEngineUtils;
import com.ralrobex.spaceplus.junk.view.GenericToast;
import com.ralrobex.spaceplus.junk.view.uninstall.BuilderBase;
import com.ralrobex.spaceplus.util.ActivityUtils;
import com.ralrobex.spaceplus.util.FileCleaner;
import com.ralrobex.spaceplus.util.IconService.ImageLoader;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JunkUselessApkDialog {
	RelativeLayout dialogLayout = null;

	/**
	 * Gains one item per successful showCleanDialog call on this instance, and the clean button
	 * deletes all of them.
	 */
	List<ApkRemainItem> apkList = new ArrayList<ApkRemainItem>();

	JunkApkRemainAdapter adapter = null;

	/**
	 * Mirrors the checkbox; it stays false until the user ticks it.
	 */
	boolean dontAskAgain; 

	/**
	 * Set true only by the clean button.
	 */
	boolean cleaned = false;

	private boolean isShowing = false;

	/**
	 * Returns false when cleaning dialogs are turned off or the item lacks a path or an app name.
	 * Otherwise it returns true, also after a caught exception, whose message is shown as a short
	 * toast.
	 */
	@SuppressWarnings("deprecation")
	final boolean showCleanDialog(BuilderBase builder, final Context context, final ApkRemainItem item, final boolean dialogOnly) {
		try {
			if (!CleanEngineUtils.shouldShowCleanDialog(context)) {
				return false;
			}
			builder.setTitle(JunkStringIds.junk_app_name);
			builder.setTitleLogoVisibility(true);
			if (TextUtils.isEmpty(item.path) || TextUtils.isEmpty(item.appName)) {

				// Without dialogOnly, the hosting MonitorInstallRemainActivity is finished even
				// though no dialog is built.
				if (!dialogOnly) {
					((MonitorInstallRemainActivity) context).finish();
				}

				return false;
			}
			apkList.add(item);

			String inputString = ResourceUtils.getString(JunkStringIds.junk_cleaned_useless_apk);

			String appName = ResourceUtils.getString(JunkStringIds.junk_clean_dialog_file_tip_html, item.appName);

			// Pads the formatted name with spaces on both sides: "Foo" becomes " Foo ", and a
			// value that is already padded stays unchanged.
			if (!appName.startsWith(" ")) {
				appName = " " + appName;
			}
			if (!appName.endsWith(" ")) {
				appName = appName + " ";
			}

			String sizeString = ResourceUtils.getString(JunkStringIds.junk_clean_dialog_file_tip_html, SizeFormatter.formatFileSize(item.size));

			// 应用名位于文案开头时去掉前导空格
			if (inputString.startsWith("%1$s")) {
				appName = appName.trim() + " ";
			}

			String dialogContent;

			if (item.highlight) {
				dialogContent = ResourceUtils.getString(JunkStringIds.junk_cleaned_useless_apk, appName, sizeString);
			} else {

				dialogContent = ResourceUtils.getString(JunkStringIds.junk_cleaned_useless_apk, appName, sizeString);
			}
			
			View view = LayoutInflater.from(context).inflate(JunkLayouts.junk_dialog_useless_apk_content, null);
			
			builder.setView(view, false);
			
			TextView dialogContentTv = (TextView) view.findViewById(JunkViewIds.tv_clean_dialog_content);
			
			// API 24 and up pass FROM_HTML_MODE_COMPACT; older versions use the one-argument form,
			// hence the deprecation suppression.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
				dialogContentTv.setText(Html.fromHtml(dialogContent, Html.FROM_HTML_MODE_COMPACT));
			}else{
				dialogContentTv.setText(Html.fromHtml(dialogContent));
			}
		

			ImageView iv_icon = (ImageView) view.findViewById(JunkViewIds.img_clean_app_icon);
			
			ImageLoader.getInstance().loadIcon(iv_icon, item.iconUri, true, android.R.drawable.sym_def_app_icon);

			CheckBox checkBox = (CheckBox) view.findViewById(JunkViewIds.chk_dont_ask);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					dontAskAgain = isChecked;
				}
			});
			// 取消
			builder.setNegativeButton(JunkStringIds.junk_cancel, new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					// Cancel deletes nothing; it only closes the dialog or the activity and
					// reports an event.
					if (dialogOnly) {
						onDialogDismissed(dialog);
					} else {
						((MonitorInstallRemainActivity) context).finish();
						ActivityUtils.afterFinish(context);
					}
					PageEvent pageEvent = new PageEvent("", "5007", "2", "2");
					DataReporter.getInstance().report(pageEvent);
				}
			});
			// 确定
			builder.setPositiveButton(JunkStringIds.junk_clean_clean_now, new android.content.DialogInterface.OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 清理文件
					for (ApkRemainItem item : apkList) {
						// Each queued item is handled, not only this call's item, and a path that
						// no longer exists is skipped.
						File deleteItem = new File(item.path);
						if (deleteItem != null && deleteItem.exists()) {
							FileCleaner.scanAndDelete(deleteItem, null);
							new StringBuilder(String.valueOf(SystemClock.uptimeMillis())).append(" : ").append(item.id).append(":").append(item.iconUri).append(":")
							.append(item.appName).append(":").append(item.size).append(")").append(item.path);

						}
					}

					cleaned = true;
					if (dialogOnly) {
						onDialogDismissed(dialog);
					} else {
						((MonitorInstallRemainActivity) context).finish();
						ActivityUtils.afterFinish(context);
					}
					GenericToast.makeText(context, ResourceUtils.getString(JunkStringIds.junk_apk_clean_successfully), 1 * 1000).show();
					// The checkbox state is saved on every clean, false included, while
					// applyDontAskAgain runs only when the box is ticked.
					CleanEngineUtils.setDontAskAgain(context, dontAskAgain);
					if (dontAskAgain) {
						CleanEngineUtils.applyDontAskAgain(context);
						PageEvent pageEvent = new PageEvent("", "5007", "3", "2");
						DataReporter.getInstance().report(pageEvent);
					}
					PageEvent pageEvent = new PageEvent("", "5007", "1", "2");
					DataReporter.getInstance().report(pageEvent);

					
				}
			});
		} catch (Exception e) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return true;
	}

	final void clearApkList() {
		if (apkList != null) {
			for (ApkRemainItem item : apkList) {
			}
		}
	}

	/**
	 * Dismisses the dialog if one is given and always clears UselessApkDialogState.current, so the
	 * null check guards only the dismiss.
	 */
	protected void onDialogDismissed(DialogInterface dialog) {
		clearApkList();
		if (dialog != null) {
			dialog.dismiss();
		}
		UselessApkDialogState.current = null;
	}

}
