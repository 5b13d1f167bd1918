/*
 * Guide dialog using the quick bar dialog theme and guide layout. onCreate strips the window's
 * decor padding, takes the window width from a dimension resource, and lets a tap on the content
 * text dismiss the dialog.
 */
package com.ralrobex.spaceplus.notify.quick.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.res.QnbDimenRes;
import com.app.res.QnbIdRes;
import com.app.res.QnbLayoutRes;
import com.app.res.QnbStyleRes;
import com.ralrobex.spaceplus.util.ResourceUtils;

public class GuideDialog extends Dialog {

	private Window window;

	public GuideDialog(Context context) {
		super(context, QnbStyleRes.qnb_dialogTheme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(QnbLayoutRes.qnb_dialog_guide);
		window = this.getWindow();
		// 获取窗口的根视图
		final View decorView = window.getDecorView();
		if (decorView != null) {
			decorView.setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams wl = window.getAttributes();
			if(wl != null) {
				wl.width = ResourceUtils.getDimensionPixelSize(QnbDimenRes.qnb_guide_dialog_width);
			}
		}
		// The layout must contain tv_content as a TextView, or the cast or the listener call
		// fails.
		TextView content = (TextView) findViewById(QnbIdRes.tv_content);
		content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
