/*
 * Shows one junk item's name, size and path in a dialog 80% of the screen wide, and lets the user
 * clean it, open its path, or put it on the white list. The caller must call setmSubChildType and
 * setmDialogAction before the first show, because onCreate reads the item through initView. Each
 * click first calls the action and then sends a page event and an analytics hit. A successful
 * white-list add switches the panel to an undo/finish state. If the dialog then leaves the window
 * without finish, onDetachedFromWindow removes the entry again and clears the item, the action and
 * both flags.
 */
package com.ralrobex.spaceplus.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.junk.ColorResources;
import com.ralrobex.spaceplus.junk.JunkDrawableIds;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkStringIds;
import com.ralrobex.spaceplus.junk.JunkStyles;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildInfo;
import com.ralrobex.spaceplus.junk.engine.util.JunkReportUtil;
import com.ralrobex.spaceplus.junk.JunkPathFormatter;
import com.ralrobex.spaceplus.util.DisplayUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.analytics.GoogleAnalyticsHelper;

public class JunkDetailDialog extends Dialog implements View.OnClickListener {
	private Window mWindow;
	private TextView mTextTitle;
	private TextView mTextSuggest;
	private TextView mTextSize;
	private TextView mTextPath;
	private TextView mTextAddToList;
	private Button mBtnCancel;
	private Button mBtnClean;
	private LinearLayout dialog_button_panel;
	private TextView mTextCancel;
	private Button mBtnFinish;
	private IJunkDetailDialogAction mDialogAction;
	private JunkChildInfo mSubChildType;
	/**
	 * True from a successful joinWhiteList until it is undone or the dialog detaches; detach reads
	 * it to decide whether to roll the add back.
	 */
	private boolean isClickAddWhiteList;
	/**
	 * Set only when finish is pressed with an action present; it tells detach to keep the
	 * white-list entry.
	 */
	private boolean isClickFinish;
	/**
	 * Source of the page entry sent with every page event; when null, getEntry returns an empty
	 * string.
	 */
	private Entrys mEntrys;


	public JunkDetailDialog(Context context, Entrys entrys) {
		super(context, JunkStyles.Junk_AlertDialogTheme);
		this.mEntrys = entrys;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(JunkLayouts.junk_dialog_junk_detail);
		mWindow = getWindow();
		View decorView = mWindow.getDecorView();
		if (decorView != null) {
			decorView.setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			if (lp != null) {
				// The int width is multiplied by 8 before the double division; e.g. a 1080 px
				// screen gives 1080 * 8 / 10.0 = 864.0, truncated to 864.
				lp.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 8 / 10.0);
			}
		}
		// A tap outside closes the dialog without calling any action, so an unconfirmed white-list
		// add is undone only by the detach rollback.
		setCanceledOnTouchOutside(true);
		mTextTitle = (TextView) findViewById(JunkViewIds.junk_dialog_title_text);
		mTextSuggest = (TextView) findViewById(JunkViewIds.junk_suggest_tip);
		mTextSize = (TextView) findViewById(JunkViewIds.junk_dialog_size);
		mTextPath = (TextView) findViewById(JunkViewIds.junk_dialog_path);
		mTextAddToList = (TextView) findViewById(JunkViewIds.add_white_list);
		mTextCancel = (TextView) findViewById(JunkViewIds.cancel_white_list);
		mBtnCancel = (Button) findViewById(JunkViewIds.dialog_junk_cancel);
		mBtnClean = (Button) findViewById(JunkViewIds.dialog_junk_clean);
		mBtnFinish = (Button) findViewById(JunkViewIds.junk_dialog_finish);
		dialog_button_panel = (LinearLayout) findViewById(JunkViewIds.dialog_button_panel);
		mTextAddToList.setOnClickListener(this);
		mTextCancel.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mBtnClean.setOnClickListener(this);
		mBtnFinish.setOnClickListener(this);
		mTextPath.setOnClickListener(this);
		// onCreate runs once per dialog instance, so the item must already be set here; a later
		// setmSubChildType does not refresh the views.
		initView();
	}

	private void initView() {
		// With no item set, the views keep the layout's own text and no page event is reported.
		if (mSubChildType != null) {
			mTextTitle.setText(mSubChildType.name);
			mTextSuggest.setText(ResourceUtils.getString(JunkStringIds.junk_white_list_prompt));
			mTextSize.setText(ResourceUtils.getString(JunkStringIds.junk_white_list_size) + SizeFormatter.formatSize(mSubChildType.size));
			// The label and the formatted path go into two font runs, and Html.fromHtml turns them
			// into styled text, so the label and path differ in colour.
			mTextPath.setText(Html.fromHtml(setHtmlText(ResourceUtils.getString(JunkStringIds.junk_white_list_path), JunkPathFormatter.formatPath(mSubChildType.path))));
			PageEvent  pageEvent = new PageEvent(getEntry(),"2005","","1","110");
			DataReporter.getInstance().report(pageEvent);
		}
	}

	/**
	 * Builds an HTML fragment: the title and a space in one colour, then the value in another; the
	 * colour ints from ResourceUtils.getColor are appended as they are.
	 */
	public String setHtmlText(String title, String value) {
		StringBuilder sb = new StringBuilder();
		sb.append("<html><body><font color=").append(ResourceUtils.getColor(ColorResources.junk_text_white)).append(">").append(title).append(" ").append("</font><font color=").append(ResourceUtils.getColor(ColorResources.junk_dialog_text)).append(">")
				.append(value).append("</font></body></html>");
		return sb.toString();
	}


	public void setmSubChildType(JunkChildInfo subChildType) {
		this.mSubChildType = subChildType;
	}

	/**
	 * Puts the panel back in its starting state: clean and cancel shown, undo and finish hidden,
	 * and the add label re-enabled with its normal text, colour and icon.
	 */
	private void removeSuccessWhiteList() {
		isClickAddWhiteList = false;
		mTextCancel.setVisibility(View.GONE);
		mBtnClean.setVisibility(View.VISIBLE);
		mBtnCancel.setVisibility(View.VISIBLE);
		mBtnFinish.setVisibility(View.GONE);
		mTextAddToList.setText(ResourceUtils.getString(JunkStringIds.junk_add_white_list));
		mTextAddToList.setTextColor(ResourceUtils.getColorStateList(ColorResources.junk_dialog_text));
		Drawable dra_add_white_list = ResourceUtils.getDrawable(JunkDrawableIds.junk_add_white_list);
		// setCompoundDrawables draws a drawable only within its own bounds, so they are set from
		// the minimum size before the drawable is attached.
		dra_add_white_list.setBounds(0, 0, dra_add_white_list.getMinimumWidth(), dra_add_white_list.getMinimumHeight());
		mTextAddToList.setCompoundDrawables(dra_add_white_list, null, null, null);
		mTextAddToList.setEnabled(true);
	}

	/**
	 * Mirror of removeSuccessWhiteList: only undo and finish are offered, and the add label is
	 * disabled so the item cannot be added twice.
	 */
	private void addSuccessWhiteList() {
		isClickAddWhiteList = true;
		mTextCancel.setVisibility(View.VISIBLE);
		mBtnClean.setVisibility(View.GONE);
		mBtnCancel.setVisibility(View.GONE);
		mBtnFinish.setVisibility(View.VISIBLE);
		mTextAddToList.setText(ResourceUtils.getString(JunkStringIds.junk_has_add_white_list));
		mTextAddToList.setTextColor(ResourceUtils.getColor(ColorResources.junk_dialog_text_add_white_list));
		Drawable dra_add_white_list_select = ResourceUtils.getDrawable(JunkDrawableIds.junk_dialog_junk_finish);
		dra_add_white_list_select.setBounds(0, 0, dra_add_white_list_select.getMinimumWidth(), dra_add_white_list_select.getMinimumHeight());
		mTextAddToList.setCompoundDrawables(dra_add_white_list_select, null, null, null);
		mTextAddToList.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		final int viewId = v.getId();
		if (viewId == JunkViewIds.add_white_list) {

			// The panel switches only when joinWhiteList reports success; the reports below are
			// sent either way, even with no action set.
			if (mDialogAction != null) {
				if (mDialogAction.joinWhiteList()) {
					addSuccessWhiteList();
				}
			}
			PageEvent  pageEvent = new PageEvent(getEntry(),"2005","2","2","114");
			DataReporter.getInstance().report(pageEvent);
			JunkReportUtil.report("2", mSubChildType.category, mSubChildType.label);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-加入白名单"));

		} else if (viewId == JunkViewIds.cancel_white_list) {
			// The panel goes back only when removeWhiteList succeeds, which also clears
			// isClickAddWhiteList so detach will not remove the entry a second time.
			if (mDialogAction != null) {
				if (mDialogAction.removeWhiteList()) {
					removeSuccessWhiteList();
				}
			}
			PageEvent  pageEvent = new PageEvent(getEntry(),"2005","5","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-撤销"));
		} else if (viewId == JunkViewIds.junk_dialog_path) {
			if (mDialogAction != null) {
				mDialogAction.openPath();
			}
			PageEvent  pageEvent = new PageEvent(getEntry(),"2005","3","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-路径"));
		} else if (viewId == JunkViewIds.dialog_junk_cancel) {
			PageEvent  pageEvent = new PageEvent(getEntry(),"2005","4","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-取消"));
			// Cancel closes without calling the action; this button is hidden while an add is
			// pending, so no rollback case starts here.
			dismiss();
		} else if (viewId == JunkViewIds.dialog_junk_clean) {
			if (mDialogAction != null) {
				mDialogAction.clean();
			}
			PageEvent  pageEvent = new PageEvent(getEntry(),"2005","1","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-清理"));
			dismiss();
		} else if (viewId == JunkViewIds.junk_dialog_finish) {
			if (mDialogAction != null) {
				// The flag is set before finish and dismiss so that the detach that follows keeps
				// the white-list entry.
				isClickFinish = true;
				mDialogAction.finish();
			}
			PageEvent  pageEvent = new PageEvent(getEntry(),"2005","6","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-完成"));
			dismiss();
		}
	}

	public void setmDialogAction(IJunkDetailDialogAction dialogAction) {
		this.mDialogAction = dialogAction;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// An add that was not confirmed with finish is undone here, whether the dialog closed by
		// back, an outside tap or dismiss; the result of removeWhiteList is ignored.
		if(isClickAddWhiteList && !isClickFinish){
			if(mDialogAction!=null){
				mDialogAction.removeWhiteList();
			}
		}
		// The dialog holds neither the item nor the action after it closes, and the flags start
		// fresh for a later show.
		mDialogAction = null;
		mSubChildType = null;
		isClickAddWhiteList = false;
		isClickFinish = false;
	}


	public String getEntry() {
		return mEntrys == null ? "" : mEntrys.pageEntry;
	}

	/**
	 * What the dialog's buttons do with the item.
	 */
	public interface IJunkDetailDialogAction {
		/** Adds the item to the white list; true when it was added. */
		boolean joinWhiteList();

		/** Takes the item off the white list again; true when it was removed. */
		boolean removeWhiteList();

		/** Opens the item's folder. */
		void openPath();

		/** Cleans the item. */
		void clean();

		/** The white list entry is kept: the item leaves the list. */
		void finish();
	}
}
