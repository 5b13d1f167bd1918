/*
 * A yes/cancel dialog 80% of the screen wide that passes the user's choice to an optional
 * OnClickViewListener and then closes. Both buttons dismiss the dialog even when no listener is
 * set. Back or an outside tap closes it without calling the listener.
 */
package com.ralrobex.spaceplus.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkStyles;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.util.DisplayUtils;

public class JunkPreCloseAutoCleanDialog extends Dialog implements View.OnClickListener {
	private Window mWindow;
	private Button mBtnCancel;
	private Button mBtnYes;
	/**
	 * Optional; with none set, a click still dismisses the dialog.
	 */
	private OnClickViewListener mListener;

	public JunkPreCloseAutoCleanDialog(Context context ) {
		super(context, JunkStyles.Junk_AlertDialogTheme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(JunkLayouts.junk_preclose_auto_clean);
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
		mBtnCancel = (Button) findViewById(JunkViewIds.junk_cancel);
		mBtnYes = (Button) findViewById(JunkViewIds.junk_yes);
		mBtnCancel.setOnClickListener(this);
		mBtnYes.setOnClickListener(this);
	}

	public void setOnClickViewListener(OnClickViewListener listener){
		this.mListener = listener;
	}


	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

	}

	@Override
	public void onClick(View v) {
		final int viewId = v.getId();
		// Only the two buttons registered in onCreate reach this method, so each click calls at
		// most one listener method.
		if(viewId == JunkViewIds.junk_yes){
			if(mListener != null){
				mListener.onYes();
			}

		}else if (viewId == JunkViewIds.junk_cancel){
			if(mListener != null){
				mListener.onCancel();
			}
		}
		// Runs after the listener for every click, so a listener that shows this dialog again must
		// wait until dismissal.
		dismiss();
	}

	public interface OnClickViewListener {
		void onYes();
		void onCancel();
	}
}
