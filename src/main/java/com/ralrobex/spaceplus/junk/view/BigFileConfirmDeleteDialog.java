/*
 * Shows a confirm dialog for deleting selected big files, and owns the shared showDialog helper
 * that builds a sized AlertDialog around a custom view. Cancel dismisses at once. Confirm locks
 * the dialog, shows a success view with the file count and size, and plays a bouncing scale
 * animation. One second after that animation, it dismisses the dialog and calls onDeleteConfirmed.
 * A static flag allows one such dialog at a time, and each answer is reported with a page code.
 */
package com.ralrobex.spaceplus.junk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.utils.analytics.bean.BigFileEvent;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkStringIds;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.cache.FileListCache;
import com.ralrobex.spaceplus.util.DialogUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;

public class BigFileConfirmDeleteDialog	implements View.OnClickListener{
	
	public static final String pageId = "9004";
	
	/**
	 * Set while the success animation plays. It makes onClick ignore further taps and is cleared
	 * just before the final dismiss.
	 */
	private boolean hasStateOver = false;
	private View mContentView;
	Dialog mDialog;
	BigFileConfirmDeleteDialog.UserActionCallback userActionCallback;
	
	/**
	 * Static guard shared by all instances. It is cleared by the dismiss listener or when
	 * showDialog returns null.
	 */
	static boolean hasPrepareOrShowDialog = false;
	private int mSelectedFileCount;
	private long mSelectedFileSize;
	public void show(Context context,int selectedFileCount,long selectedFileSize,final UserActionCallback callback){
    	if (hasPrepareOrShowDialog) {
			return;
		}
    	hasPrepareOrShowDialog = true;
    	mSelectedFileCount = selectedFileCount;
    	mSelectedFileSize = selectedFileSize;
    	userActionCallback = callback;
    	mContentView = View.inflate(context, JunkLayouts.junk_dialog_bigfile_delete_confirm, null);
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
    	// The same 80%-wide, wrap-content sizing as the notice dialog; a null result means the
    	// dialog could not be shown.
    	mDialog = showDialog(context, mContentView, dm.widthPixels / 10 * 8, -2, true, true);
    	mContentView.findViewById(JunkViewIds.tv_cancel).setOnClickListener(this);
	    mContentView.findViewById(JunkViewIds.tv_confirm).setOnClickListener(this);
	    if (mDialog==null) {
			hasPrepareOrShowDialog = false;
		}else {
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					hasPrepareOrShowDialog = false;
				}
			});
		}
		if (mDialog!=null) {
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Uses the callback argument captured here rather than the field; both hold
					// the same object after show.
					if (callback!=null) {
						callback.onCancelDialog();
					}
					BigFileEvent.reportPage(pageId, "3");
				}
			});
		}
    }

	@Override
	public void onClick(View v) {
		// Cancel dismisses and reports code "1". Confirm starts the animation and reports code
		// "2", and the dialog stays open until the animation's delay ends.
		if (!hasStateOver) {
			int resId = v.getId();
			if (resId == JunkViewIds.tv_cancel) {
				mDialog.dismiss();
				if (userActionCallback!=null) {
					userActionCallback.onCancelClicked() ;
				}
			}else if (resId == JunkViewIds.tv_confirm) {
				doScaleAnimation();
			}
			// 上报
			resId = v.getId();
			if (resId == JunkViewIds.tv_cancel) {
				BigFileEvent.reportPage(pageId, "1");
			}else if (resId == JunkViewIds.tv_confirm) {
				BigFileEvent.reportPage(pageId, "2");
			}
		}
		
	}
	
	private void doScaleAnimation(){
		hasStateOver = true;
		// Making the dialog non-cancelable stops back or outside touch from closing it
		// mid-animation, so onDeleteConfirmed is not skipped.
		mDialog.setCancelable(false);
		ViewGroup layout_confirm = (ViewGroup) mContentView.findViewById(JunkViewIds.layout_confirm);
		// A ViewStub can be inflated only once, and hasStateOver keeps confirm from reaching this
		// twice on the same dialog.
		final View viewSuccess = ((ViewStub)mContentView.findViewById(JunkViewIds.layout_success)).inflate();
		fillSuccessText(viewSuccess);
		int childcount = layout_confirm.getChildCount();
		for (int i = 0; i < childcount; i++) {
			// INVISIBLE rather than GONE keeps the confirm children's space, so the dialog keeps
			// its size while the success view shows.
			layout_confirm.getChildAt(i).setVisibility(View.INVISIBLE);
		}
		// Posting waits until the success view is attached and laid out before animating its inner
		// layout.
		viewSuccess.post(new Runnable() {
			@Override
			public void run() {
				doDuangAnimation(viewSuccess);
			}
		});
	}
	final void doDuangAnimation(final View viewSuccess){
		final View layout =viewSuccess.findViewById(JunkViewIds.layout);
    	// Six keyframes over 400 ms with linear timing place each value 80 ms apart. The scale
    	// overshoots to 1.1 by 1.2, swings back under 1, and settles at 1.
    	ObjectAnimator scaleObj = ObjectAnimator.ofPropertyValuesHolder(layout, 
				PropertyValuesHolder.ofFloat("scaleX",  0.75f, 0.925f,  1.1f,   0.973f, 1.016f, 1f), 
				PropertyValuesHolder.ofFloat("scaleY", 0.65f,0.925f,  1.2f,   0.960f, 1.023f,  1)).setDuration(400);
		scaleObj.setInterpolator(new LinearInterpolator());
		scaleObj.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The success view stays on screen for 1000 ms after the bounce before the dialog
				// closes and the caller is told.
				layout.postDelayed(new Runnable() {
					@Override
					public void run() {
						hasStateOver = false;
						mDialog.dismiss();
						if (userActionCallback!=null) {
							userActionCallback.onDeleteConfirmed() ;
						}
					}
				}, 1000);
			}
		});
		scaleObj.start();
	}
	
	private void fillSuccessText(View v){
		((TextView) v.findViewById(JunkViewIds.tv_count)).
			setText(String.format(ResourceUtils.getString(JunkStringIds.junk_bigfile_delete_success_count_text), mSelectedFileCount));
		((TextView) v.findViewById(JunkViewIds.tv_size)).
			setText(FileListCache.formatSize(mSelectedFileSize));
	};
	
	/**
	 * 如果宽高值传的的-1是，就铺满整个屏幕
	 * @param width 宽
	 * @param height 高
	 * @param ableBackkey 用哪个是否可以用返回键
	 * @param touchoutside 是否可以外部触摸
	 */
	static AlertDialog showDialog(final Context context, View view, int width, int height, boolean ableBackkey,
			final boolean touchoutside) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(ableBackkey);
		dialog.setCanceledOnTouchOutside(touchoutside);
		// The content view and window layout are applied only after safeShow reports the dialog as
		// shown; otherwise the method returns null.
		if (DialogUtils.safeShow(dialog)) {
			
			dialog.setContentView(view);
			dialog.getWindow().setLayout(width, height);
			
			//背景透明
			if (Build.VERSION.SDK_INT > 20) {
				dialog.getWindow().setBackgroundDrawable(null);
			}
			// Clearing this flag lets views in the custom content bring up the soft keyboard.
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			
			return dialog;
		}
		return null;
	}

	/**
	 * The user's answer: cancel, or the delete confirmed (told after the success view), or the
	 * dialog closed without an answer.
	 */
	public interface UserActionCallback {
		void onCancelClicked();

		void onDeleteConfirmed();

		void onCancelDialog();
	}
}
