package com.ralrobex.spaceplus.junk.view.uninstall;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.ralrobex.spaceplus.junk.JunkStyles;

/**
 * A leftover popup shown without an activity of its own: over other apps when its context is
 * not an activity (an overlay window).
 */
public class MyFloatAlertDialog extends MyAlertDialog {
    /** A view of the popup's window (its decor view). */
    View mView;

    public MyFloatAlertDialog(Context context) {
        super(context, JunkStyles.Junk_dialog_my_style);
        if (!(context instanceof Activity)) {
            getWindow().setType(Build.VERSION.SDK_INT >= 26
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
        mView = getWindow().getDecorView();
    }

    /** Shows the popup; the anchor and its window token are not needed for an overlay. */
    public void show(View anchor, IBinder token) {
        show();
    }

	/**
	 * Unlike MyAlertDialog.Builder, create() copies neither the cancelable flag nor the cancel
	 * listener from P.
	 */
	public static class Builder extends BuilderBase<Builder> {
		public Builder(Context context) {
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
}
