/*
 * Lets the user choose how to open a file. Each of the four choices maps to a MIME type,
 * FileIntentUtil builds an open intent for mFilePath with that type, and ActivityLauncher starts
 * it. setmFilePath must be called before a choice is made. The dialog does not dismiss itself
 * after launching.
 */
package com.ralrobex.spaceplus.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkStyles;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.engine.util.FileIntentUtil;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.DisplayUtils;

/**
 *  文件类型弹窗
 */
public class JunkFileDialog extends Dialog implements View.OnClickListener{
	private Context mContext;
	private Window mWindow;
	private String mFilePath;
	private String mMiMEType;
	private TextView mTv_text;
	private TextView mTv_audio;
	private TextView mTv_video;
	private TextView mTv_file;

	public JunkFileDialog(Context context) {
		super(context, JunkStyles.Junk_AlertDialogTheme);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent, so the views are looked up on this inflated view rather than on
		// the dialog.
		View view = LayoutInflater.from(getContext()).inflate(JunkLayouts.junk_dialog_junk_file,null);
		setContentView(view);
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

		mTv_text= (TextView) view.findViewById(JunkViewIds.tv_text);
		mTv_audio= (TextView) view.findViewById(JunkViewIds.tv_audio);
		mTv_video= (TextView) view.findViewById(JunkViewIds.tv_video);
		mTv_file= (TextView) view.findViewById(JunkViewIds.tv_file);
		mTv_text.setOnClickListener(this);
		mTv_audio.setOnClickListener(this);
		mTv_video.setOnClickListener(this);
		mTv_file.setOnClickListener(this);



	}



	@Override
	public void onClick(View view) {
		// The chosen label picks the MIME type handed to the intent; an id not listed here keeps
		// whatever type was set last.
		final int viewId = view.getId();
		if(viewId == JunkViewIds.tv_text){
			mMiMEType = "text/plain";
		}else if(viewId == JunkViewIds.tv_audio){
			mMiMEType = "audio/*";
		}else if(viewId == JunkViewIds.tv_video){
			mMiMEType = "video/*";
		}else if(viewId == JunkViewIds.tv_file){
		 	mMiMEType = "image/*";
		}
		final Intent intent = FileIntentUtil.getOpenFileIntent(mFilePath, mMiMEType);
		// mContext is nulled on detach, so the dialog's own context is used as a fallback.
		ActivityLauncher.startActivity(mContext != null ? mContext : getContext(),intent);

	}

	public void setmFilePath(String filePath) {
		this.mFilePath =filePath;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mContext = null;
	}
}
