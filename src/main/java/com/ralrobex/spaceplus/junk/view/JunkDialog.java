/*
 * A two-button confirm dialog whose title, hint and OK label are set through setters before the
 * first show and are applied in onCreate. A null or empty string leaves the layout's own text. OK
 * or cancel calls the matching action method, then dismisses. confirmDelete wires the dialog so
 * that OK runs the given Runnable and cancel does nothing.
 */
package com.ralrobex.spaceplus.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkStyles;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.util.DialogUtils;
import com.ralrobex.spaceplus.util.DisplayUtils;

/**
 * 清理提示框
 */
public class JunkDialog extends Dialog implements View.OnClickListener {
	private Window mWindow;
	private TextView mTextTitle;
	private TextView mTextSuggest;
	private Button mBtnCancel;
	private Button mBtnOk;
	/**
	 * Dropped on detach, so a dialog shown again needs a new action.
	 */
	private IJunkDialogAction mDialogAction;
	private String mOkStr;
	private String mTitleStr;
	private String mSuggestStr;

	public JunkDialog(Context context) {
		super(context, JunkStyles.Junk_AlertDialogTheme);
	}

	/** The deep-clean pages' question before deleting what is checked: OK runs delete. */
	public static void confirmDelete(Context context, String title, final Runnable delete) {
		JunkDialog dialog = new JunkDialog(context);
		dialog.setTitleStr(title);
		dialog.setSuggestStr(context.getString(R.string.junk_advance_dialog_checked_reminder));
		dialog.setOkStr(context.getString(R.string.junk_delete));
		dialog.setmDialogAction(new IJunkDialogAction() {
			@Override
			public void ok() {
				// Runs on OK, before the dialog dismisses itself.
				delete.run();
			}

			@Override
			public void cancle() {
			}
		});
		DialogUtils.showDialog(dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(JunkLayouts.junk_dialog_junk);
		mWindow = getWindow();
		View decorView = mWindow.getDecorView();
		if (decorView != null) {
			decorView.setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			if (lp != null) {
				lp.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 8 / 10.0);
			}
		}
		setCanceledOnTouchOutside(true);

		mTextTitle = (TextView) findViewById(JunkViewIds.junk_dialog_title_text);
		mTextSuggest = (TextView) findViewById(JunkViewIds.junk_suggest_tip);
		mBtnCancel = (Button) findViewById(JunkViewIds.dialog_junk_cancel);
		mBtnOk = (Button) findViewById(JunkViewIds.dialog_junk_ok);
		if(!TextUtils.isEmpty(mOkStr)){
			mBtnOk.setText(mOkStr);
		}
		mBtnCancel.setOnClickListener(this);
		mBtnOk.setOnClickListener(this);
		initView();
	}

	private void initView() {
		// TextUtils.isEmpty treats null and "" alike, so any string not set keeps the text from
		// the layout.
		if (!TextUtils.isEmpty(mTitleStr)) {
			mTextTitle.setText(mTitleStr);
		}
		if (!TextUtils.isEmpty(mSuggestStr)) {
			mTextSuggest.setText(mSuggestStr);
		}
		if (!TextUtils.isEmpty(mOkStr)) {
			mBtnOk.setText(mOkStr);
		}

	}



	@Override
	public void onClick(View v) {
		final int viewId = v.getId();
		// Only these two buttons reach the action; back or an outside tap dismisses without
		// calling cancle or ok.
		if (viewId == JunkViewIds.dialog_junk_cancel) {
			if(mDialogAction != null){
				mDialogAction.cancle();
			}
			dismiss();
		} else if (viewId == JunkViewIds.dialog_junk_ok) {
			if(mDialogAction != null){
				mDialogAction.ok();
			}
			dismiss();
		}
	}

	public void setmDialogAction(IJunkDialogAction dialogAction) {
		this.mDialogAction = dialogAction;
	}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mDialogAction = null;
	}

	public void setTitleStr(String mTitleStr) {
		this.mTitleStr = mTitleStr;
	}

	public void setOkStr(String mOkStr) {
		this.mOkStr = mOkStr;
	}
	public void setSuggestStr(String mSuggestStr) {
		this.mSuggestStr = mSuggestStr;
	}

	/**
	 * OK and cancel of the dialog; the same as the size dialog's action.
	 */
	public interface IJunkDialogAction extends JunkAdvancedSizeDialog.IJunkDialogAction {
	}
}
