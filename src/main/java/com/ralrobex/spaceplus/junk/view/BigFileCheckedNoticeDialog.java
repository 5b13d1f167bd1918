/*
 * Shows a notice dialog about a chosen big file, with a "don't remind again" toggle and cancel and
 * confirm buttons. show inflates the layout, wires the buttons and opens the dialog through
 * BigFileConfirmDeleteDialog.showDialog. A static flag blocks a second dialog of this kind until
 * the first is dismissed or fails to show. Each answer reaches the caller's callback and is
 * reported with a page code.
 */
package com.ralrobex.spaceplus.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.ralrobex.spaceplus.base.utils.analytics.bean.BigFileEvent;
import com.ralrobex.spaceplus.junk.JunkDrawableIds;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkViewIds;

import java.io.File;

public class BigFileCheckedNoticeDialog {

	public static final String pageId = "9003";
	private View mContentView;
	File mFile;
	/**
	 * Ticked state of the ignore toggle. It starts false on each new instance and is passed to
	 * onConfirmClicked.
	 */
	boolean mCheckedIgnore = false;
	
	final int checkedRes = JunkDrawableIds.base_checked;
	final int unCheckRes = JunkDrawableIds.junk_uncheck;
	private final int defaultCheckRes = unCheckRes;
	
	Dialog mDialog;
	BigFileCheckedNoticeDialog.UserActionCallback userCallback;
	
	/**
	 * Static, so it blocks show on every instance, not just this one. It is cleared when the
	 * dialog is dismissed or could not be shown.
	 */
	static boolean hasPrepareOrShowDialog = false;
	public void show(Context context ,final File file,BigFileCheckedNoticeDialog.UserActionCallback callback){
    	if (hasPrepareOrShowDialog) {
			return;
		}
    	hasPrepareOrShowDialog = true;
    	mContentView = View.inflate(context, JunkLayouts.junk_dialog_bigfile_checked_notice, null);
    	mFile = file;
    	userCallback = callback;
    	initView();
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
    	// The width is 80% of the screen, computed with integer division first: 1080 / 10 * 8 =
    	// 864, and 1085 also gives 864. A height of -2 is WRAP_CONTENT.
    	mDialog = BigFileConfirmDeleteDialog.showDialog(context, mContentView, dm.widthPixels / 10 * 8, -2, true, true);
    	if (mDialog ==null) {
			hasPrepareOrShowDialog = false;
		}else {
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					hasPrepareOrShowDialog = false;
				}
			});
			
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (userCallback!=null) {
						userCallback.onCancelDialog();
					}
					if (mDialog!=null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
					mFile = null;
					mContentView = null;
					BigFileEvent.reportPage(pageId, "3");
				}
			});
		}
    }
	
	private void initView(){
		
		final ImageView iv_ignore = (ImageView) mContentView.findViewById(JunkViewIds.iv_ignore);
		// The toggle always starts unticked, matching mCheckedIgnore's initial false.
		iv_ignore.setImageResource(defaultCheckRes);
		
		mContentView.findViewById(JunkViewIds.layout_ignore).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCheckedIgnore = !mCheckedIgnore;
				iv_ignore.setImageResource(mCheckedIgnore?checkedRes:unCheckRes);
			}
		});
		
		mContentView.findViewById(JunkViewIds.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialog!=null && mDialog.isShowing()) {
					// Dismissing triggers the dismiss listener, which clears the static flag so a
					// new dialog can be shown.
					mDialog.dismiss();
				}
				mFile = null;
				mContentView = null;
				if (userCallback!=null) {
					userCallback.onCancelClicked();
				}
				BigFileEvent.reportPage(pageId, "1");
			}
		});
		
		mContentView.findViewById(JunkViewIds.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 if (mDialog!=null && mDialog.isShowing()) {
					 mDialog.dismiss();
				 }
				 if (userCallback!=null) {
					 // The confirm path passes the toggle state and keeps mFile, unlike the cancel
					 // paths, which clear it.
					 userCallback.onConfirmClicked(mCheckedIgnore);
				}
				 BigFileEvent.reportPage(pageId, "2");
			}
		});
		
	}

	/**
	 * The user's answer: cancel, confirm (with whether "don't remind again" is ticked), or the
	 * dialog closed without an answer.
	 */
	public interface UserActionCallback {
		void onCancelClicked();

		void onConfirmClicked(boolean ignoreNextTime);

		void onCancelDialog();
	}
}
