package com.ralrobex.spaceplus.junk.view.uninstall;

import android.content.Context;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

/**
 * Unlike MyAlertDialog$Builder, create() copies neither the cancelable flag nor the cancel
 * listener from P.
 */
public class MyFloatAlertDialog$Builder extends BuilderBase<MyFloatAlertDialog$Builder> {
	public MyFloatAlertDialog$Builder(Context context) {
		super(context, 2);
	}

	@Override
	public MyFloatAlertDialog create() {
		final MyFloatAlertDialog dialog = new MyFloatAlertDialog(P.mContext);
		P.apply(dialog.mAlert);
		if (P.mOnKeyListener != null) {
			dialog.setOnKeyListener(P.mOnKeyListener);
		}
		return dialog;
	}

	@Override
	public MyFloatAlertDialog show() {
		// create() runs outside the try, so its failures propagate. A failed show is only logged
		// in debug builds, and the unshown dialog is still returned.
		MyFloatAlertDialog dialog = create();
		try{
			dialog.show(dialog.mView,dialog.mView.getWindowToken());
		}catch (Exception e){
			if (DebugUtils.isDebug()){
				e.printStackTrace();
				NLog.printStackTrace(e);
			}
		}
		return dialog;
	}

	@Override
	public MyFloatAlertDialog showIsOutsideCancelable(boolean isCancelable) {
		MyFloatAlertDialog floatDialog = null;
		try {
			// Here create() is inside the try, so any failure returns null rather than throwing.
			floatDialog = create();
			floatDialog.setCanceledOnTouchOutside(isCancelable);
			floatDialog.show(floatDialog.mView, floatDialog.mView.getWindowToken());
		}catch (Exception e){
			if (DebugUtils.isDebug()){
				NLog.printStackTrace(e);
			}
		}
		return floatDialog;

	}
}
