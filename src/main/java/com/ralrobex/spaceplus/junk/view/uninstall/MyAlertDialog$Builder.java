package com.ralrobex.spaceplus.junk.view.uninstall;

import android.content.Context;

import com.ralrobex.spaceplus.junk.JunkStyles;
import com.ralrobex.spaceplus.util.DialogUtils;

/**
 * Builder for MyAlertDialog, using the default junk dialog style unless a theme is given.
 */
public class MyAlertDialog$Builder extends BuilderBase<MyAlertDialog$Builder> {
	private int mTheme;

	public MyAlertDialog$Builder(Context context) {
		this(context, JunkStyles.Junk_dialog_my_style);
	}

	public MyAlertDialog$Builder(Context context, int theme) {
		super(context, 1);
		mTheme = theme;
	}

	@Override
	public MyAlertDialog create() {
		if (P.mNegativeButtonListener == null) {
			if (P.mPositiveButtonListener != null) {
			}
		}
		// Cancelable and cancel listener are always copied from P; the key listener only when one
		// was set.
		final MyAlertDialog dialog = new MyAlertDialog(P.mContext, mTheme);
		P.apply(dialog.mAlert);
		dialog.setCancelable(P.mCancelable);
		dialog.setOnCancelListener(P.mOnCancelListener);
		if (P.mOnKeyListener != null) {
			dialog.setOnKeyListener(P.mOnKeyListener);
		}
		return dialog;
	}

	/**
	 * Creates a {@link MyAlertDialog} with the arguments supplied to this
	 * builder and immediately displays the dialog; returns null when the
	 * activity no longer exists.
	 */
	@Override
	public MyAlertDialog show() {
		// Returns null without creating a dialog when the Activity is gone, so callers must
		// null-check.
		if(!checkActivityExist()) {
			return null;
		}
		MyAlertDialog sdcardDialog = create();
		DialogUtils.show(sdcardDialog);
		return sdcardDialog;
	}

	@Override
	public MyAlertDialog showIsOutsideCancelable(boolean isCancelable) {
		if(!checkActivityExist()) {
			return null;
		}
		MyAlertDialog sdcardDialog = create();
		// The touch-outside flag is set before showing.
		sdcardDialog.setCanceledOnTouchOutside(isCancelable);
		DialogUtils.show(sdcardDialog);
		return sdcardDialog;
	}
}
