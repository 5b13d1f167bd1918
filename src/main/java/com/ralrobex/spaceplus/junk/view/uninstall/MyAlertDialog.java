/*
 * A dialog that hands its title, message, buttons and custom view to a controller built in each
 * constructor. The controller installs its layout in onCreate and fits it to the screen height
 * after each successful show. Key presses reach the controller before the default dialog handling.
 * The static factory returns a Builder already holding an item detail view, either with a location
 * line or with a clickable action row. The Builder's create() makes the dialog with its stored
 * theme and applies the collected parameters to the controller.
 */
package com.ralrobex.spaceplus.junk.view.uninstall;

import com.ralrobex.spaceplus.util.DialogUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkStringIds;
import com.ralrobex.spaceplus.junk.JunkStyles;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.util.SizeFormatter;

public class MyAlertDialog extends Dialog implements DialogInterface{
	MyAlertController mAlert;
	private Context context;

	/**
	 * The style is fixed to the junk dialog style. Only the cancelable flag and cancel listener
	 * come from the caller.
	 */
	protected MyAlertDialog(Context context, boolean cancelable,
							OnCancelListener cancelListener) {
		super(context, JunkStyles.Junk_dialog_my_style);
		setCancelable(cancelable);
		setOnCancelListener(cancelListener);
		mAlert = new MyAlertController(context, this, getWindow());
		this.context = context;
	}

	/**
	 * Delegates to the style constructor, which already builds the controller and stores the
	 * context.
	 */
	protected MyAlertDialog(Context context) {
		this(context, JunkStyles.Junk_dialog_my_style);
		this.context = context;
	}

	protected MyAlertDialog(Context context, int style) {
		super(context, style);
		mAlert = new MyAlertController(context, this, getWindow());
		this.context = context;
	}

	public Button getButton(int whichButton) {
		return mAlert.getButton(whichButton);
	}

	/**
	 * Sets the window title through super and also the title the controller draws in its own
	 * layout.
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		mAlert.setTitle(title);
	}

	public void setMessage(CharSequence msg) {
		mAlert.setMessage(msg);
	}

	public void setCustomButtonMargin(int margin) {
		mAlert.setCustomButtonMargin(margin);
	}

	public void setView(View view) {
		mAlert.setView(view);
	}

	public void setView(View view, int viewSpacingLeft, int viewSpacingTop,
						int viewSpacingRight, int viewSpacingBottom) {
		mAlert.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight,
				viewSpacingBottom);
	}

	public View getView() {
		return mAlert.getView();
	}

	public void setButton(int whichButton, CharSequence text,
						  DialogInterface.OnClickListener listener) {
		mAlert.setButton(whichButton, text, listener, null);
	}

	/**
	 * installContent runs once, when the dialog is first created. Content applied earlier through
	 * the Builder is in place by then.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAlert.installContent();
	}

    /**
     * The controller gets the first chance at each key. If it consumes the key, the default dialog
     * handling is never reached.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAlert.onKeyDown(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mAlert.onKeyUp(keyCode, event)) return true;
		// A back release while the owning Activity is finishing returns false without calling
		// super, so the default back handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK && context != null && context instanceof Activity
				&& ((Activity)context).isFinishing()) {
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void show() {
		// Showing is skipped only when the context is an Activity that is finishing. A null or
		// non-Activity context still shows the dialog.
		if (context == null || !(context instanceof Activity) || !((Activity)context).isFinishing()) {
			super.show();
			// Runs after super.show, so the window already exists when it is resized.
			mAlert.adaptToScreenHeight();
		}
	}
	

	public static Builder createSDcardOpenBuilder(Context context, ItemModel item, String sdcardUri, int id,
															   boolean advanced, View.OnClickListener listener){
		Builder sdcardBuilder = new Builder(context);

		String itemTitle = item.getName();
		// An unknown size becomes 0, and both detail setters treat 0 as "still computing". An item
		// whose known size is exactly 0 gets the same computing text.
		long itemSize = item.isSizeKnown() ? item.getSize() : 0;
		
		if(!advanced)
			setSDcardOpenDetail(context,sdcardBuilder,id,itemTitle,itemSize,sdcardUri);
		else
			setSDcardOpenDetailForAdvanced(context,sdcardBuilder,id,itemTitle,itemSize,sdcardUri,listener);

		return sdcardBuilder;
	}
	
	/**
	 * Puts the title inside the content area with a bottom line. The size row is always made
	 * visible.
	 */
	private static void setSDcardOpenDetail(Context context, Builder sdcardBuilder, int id, String itemTitle, long itemSize, String sdcardUri){
		sdcardBuilder.setTitle(itemTitle);

        View view = LayoutInflater.from(context).inflate(JunkLayouts.junk_tag_dialog_detail_desc, null);
        sdcardBuilder.setView(view);
        sdcardBuilder.setTitleInContent(true);
        sdcardBuilder.setTitleBottomLineExist(true);

		TextView tv_size = (TextView) view.findViewById(JunkViewIds.size);
		tv_size.setVisibility(View.VISIBLE);
		if(itemSize == 0)
			tv_size.setText(JunkStringIds.junk_settings_cm_app_dialog_move_apps_computing);
		else
			tv_size.setText(SpaceApplication.getContext().getString(JunkStringIds.junk_detail_size,SizeFormatter.format(itemSize)));
		
		// The location row appears only for a non-empty uri. Otherwise it keeps its visibility
		// from the layout.
		if(!TextUtils.isEmpty(sdcardUri)) {
			view.findViewById(JunkViewIds.view).setVisibility(View.VISIBLE);
			TextView location = (TextView) view.findViewById(JunkViewIds.tv_view);
			location.setText(SpaceApplication.getContext().getString(JunkStringIds.junk_detail_position,sdcardUri));
		}
	}
	
	/**
	 * Reuses the same layout as the basic variant, but turns the location row into a tappable
	 * action. It hides the folder icon and shows the clean-now text in a fixed color instead of
	 * the uri.
	 */
	private static void setSDcardOpenDetailForAdvanced(Context context, Builder sdcardBuilder, int id, String itemTitle, long itemSize, String sdcardUri, View.OnClickListener listener){
		sdcardBuilder.setTitle(itemTitle);
		View view = LayoutInflater.from(context).inflate(JunkLayouts.junk_tag_dialog_detail_desc, null);
		sdcardBuilder.setView(view);
		sdcardBuilder.setTitleInContent(true);
		sdcardBuilder.setTitleBottomLineExist(true);

		TextView tv_size = (TextView) view.findViewById(JunkViewIds.size);
		tv_size.setVisibility(View.VISIBLE);
		if(itemSize == 0)
			tv_size.setText(JunkStringIds.junk_settings_cm_app_dialog_move_apps_computing);
		else
			tv_size.setText(SpaceApplication.getContext().getString(JunkStringIds.junk_detail_size, SizeFormatter.format(itemSize)));

		view.findViewById(JunkViewIds.folder_icon).setVisibility(View.GONE);
		TextView location = (TextView) view.findViewById(JunkViewIds.tv_view);
		location.setText(SpaceApplication.getContext().getString(JunkStringIds.junk_clean_clean_now));
		location.setTextColor(Color.parseColor("#ff1A64A8"));

		// The listener is attached to the row container rather than to the text, so the whole row
		// is clickable.
		view.findViewById(JunkViewIds.view).setOnClickListener(listener);
	}
	
	/**
	 * Compares case-insensitively against the localized thumbnails label. A null or empty name
	 * returns false.
	 */
	private static boolean isImageThumbnails(ItemModel item){
		String itemName = SpaceApplication.getContext().getString(JunkStringIds.junk_tag_RF_ImageThumbnails);
		return !TextUtils.isEmpty(item.getName()) && item.getName().equalsIgnoreCase(itemName);
	}

	public static class Builder extends BuilderBase<Builder> {
		private int mTheme;

		public Builder(Context context) {
			this(context, JunkStyles.Junk_dialog_my_style);
		}

		/**
		 * The theme is kept and only used when create() builds the dialog.
		 */
		public Builder(Context context, int theme) {
			super(context, 1);
			mTheme = theme;
		}

		@Override
		public MyAlertDialog create() {
			if (P.mNegativeButtonListener == null) {
				if (P.mPositiveButtonListener != null) {
				}
			}
			// P holds everything collected by the builder setters. Apply copies it into the new
			// dialog's controller before the dialog is shown.
			final MyAlertDialog dialog = new MyAlertDialog(P.mContext, mTheme);
			P.apply(dialog.mAlert);
			dialog.setCancelable(P.mCancelable);
			dialog.setOnCancelListener(P.mOnCancelListener);
			// The key listener is set only when one was supplied, so a null leaves the dialog's
			// default key handling alone.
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
			sdcardDialog.setCanceledOnTouchOutside(isCancelable);
			DialogUtils.show(sdcardDialog);
			return sdcardDialog;
		}
	}
}
