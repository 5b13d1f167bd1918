/*
 * Shows a dialog with the size of one junk item and lets the user clean it, open its files or move
 * it onto or off the white list. The flag given to the constructor picks both the layout and the
 * page id: flags 4 and 5 show the item's icon and hide the suggestion and file count, other flags
 * show the file count from the item model, and flag 4 also hides the white-list link.
 * setmJunkChildType and setmDialogAction must be called before the dialog is shown, since onCreate
 * fills the views through initView. Each click goes to the handler and is reported under the page
 * id from getPageid.
 */
package com.ralrobex.spaceplus.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.junk.ColorResources;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkStringIds;
import com.ralrobex.spaceplus.junk.JunkStyles;
import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.bean.JunkFileItem;
import com.ralrobex.spaceplus.junk.engine.util.JunkReportUtil;
import com.ralrobex.spaceplus.junk.JunkDrawableIds;
import com.ralrobex.spaceplus.util.analytics.GoogleAnalyticsHelper;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralrobex.spaceplus.util.IconService.ImageLoader;
import com.ralrobex.spaceplus.util.DisplayUtils;

import java.util.List;

public class JunkAppSizeDialog extends Dialog implements View.OnClickListener {

	private Context mContext;//上下文
	private Window mWindow;//窗口
	private TextView mTextAppName;
	private TextView mTextAppSize,mTextSuggest,mTextInclude;
	private Button mBtnCancel,mBtnClean,junkDialogFinish;
	private TextView addWhiteList,cancelWhiteList;
	private LinearLayout dialogButtonPanel;
	
	private JunkChildItem mJunkChildType;
	
	private IJunkAppSizeDialogAction mDialogAction;
	private Entrys mEntrys;
	
	private ImageView mDialogTitleIcon;
	/**
	 * Read in onCreate, initView and getPageid: 1 maps to page "2006", 2 to "2007", any other
	 * value to an empty id.
	 */
	private int flag;

	public JunkAppSizeDialog(Context context,int flag, Entrys entry) {
		super(context, JunkStyles.Junk_AlertDialogTheme);
		mContext = context;
		this.flag = flag;
		mEntrys = entry;
	}

	/**
	 * Sets the window width attribute to 80 percent of the screen width without decor padding,
	 * binds views and listeners, and hides the add-to-white-list link for flag 4 before initView
	 * fills the rest.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(JunkLayouts.junk_app_detail_size);
		
		//修改dialog的默认属性
		mWindow = getWindow();
		View view = mWindow.getDecorView();
		if (null != view) {
			view.setPadding(0, 0, 0, 0);//设置dialog的margin
			WindowManager.LayoutParams params = mWindow.getAttributes();
			if (null != params) {
				//设置dialog的宽
				params.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 8d/10);
			}
		}
		
		setCanceledOnTouchOutside(true);
		mTextAppName = (TextView) findViewById(JunkViewIds.junk_app_name_title);
		mTextAppSize = (TextView) findViewById(JunkViewIds.junk_app_size);
		mTextSuggest = (TextView) findViewById(JunkViewIds.junk_suggest_text);
		mTextInclude = (TextView) findViewById(JunkViewIds.include_file_num);
		
		mBtnCancel = (Button) findViewById(JunkViewIds.dialog_app_cancel);
		mBtnClean = (Button) findViewById(JunkViewIds.dialog_junk_app_clean);
		mDialogTitleIcon = (ImageView) findViewById(JunkViewIds.dialog_title_icon);

		addWhiteList = (TextView)findViewById(JunkViewIds.add_white_list);
		cancelWhiteList = (TextView)findViewById(JunkViewIds.cancel_white_list);
		junkDialogFinish = (Button)findViewById(JunkViewIds.junk_dialog_finish);
		dialogButtonPanel = (LinearLayout)findViewById(JunkViewIds.dialog_button_panel);
		if(4 == flag){
			addWhiteList.setVisibility(View.GONE);
		}
		mTextInclude.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mBtnClean.setOnClickListener(this);
		addWhiteList.setOnClickListener(this);
		cancelWhiteList.setOnClickListener(this);
		junkDialogFinish.setOnClickListener(this);

		initView();
	}
	
	/**
	 * Does nothing without an item. The else branch reads getItemModel, so for flags other than 4
	 * and 5 the item must carry an item model with a child list. The file-count line hides when
	 * that list has entries and stays visible when it is empty.
	 */
	private void initView() {
		if (null != mJunkChildType) {
			String prefix = ResourceUtils.getString(JunkStringIds.junk_white_list_size);
			mTextAppName.setText(mJunkChildType.name);
			mTextSuggest.setText(ResourceUtils.getString(JunkStringIds.junk_white_list_prompt));
			mTextAppSize.setText(prefix + SizeFormatter.formatSize(mJunkChildType.size));
			if(4 == flag || 5 == flag){
				mTextSuggest.setVisibility(View.GONE);
				mTextInclude.setVisibility(View.GONE);
				getAppImage(mJunkChildType, mDialogTitleIcon);
			}else{
				ItemModel model = mJunkChildType.junkItem.getItemModel();
				long fileCount = model.getFileCount();
				List<JunkFileItem> mChildList = model.getChildren();
				// The count goes into the format string resource, so an item with 37 files shows
				// 37 wherever the string places it.
				String text = StringFormatUtils.format(ResourceUtils.getString(JunkStringIds.junk_include_junk_file), new Object[]{fileCount});
				mTextInclude.setText(text);
				if(mChildList.size() > 0){
					mTextInclude.setVisibility(View.GONE);
				}
				mDialogTitleIcon.setVisibility(View.GONE);
			}
			PageEvent  pageEvent= new PageEvent(getEntry(),
					getPageid(),"","1","110");
			// The show event is always sent; a second event follows only for page ids "2006" and
			// "2007". Flag 1 gives "2006" and two events; flag 4 gives an empty id and just the
			// first.
			DataReporter.getInstance().report(pageEvent);
			if(getPageid().equals("2006")) {
				PageEvent  pageEvent1= new PageEvent(getEntry(),
						getPageid(),"","3","116");
				DataReporter.getInstance().report(pageEvent1);
			}
			if(getPageid().equals("2007")) {
				PageEvent pageEvent1 = new PageEvent(getEntry(),
						getPageid(),"","3","117");
				DataReporter.getInstance().report(pageEvent1);
			}
		}
	}

	/**
	 * Type 4 APK models load from the file path, other models by package name; without a model the
	 * icon resource wins over the icon path, and with neither the view is left as it is.
	 */
	private void getAppImage(JunkChildItem junkChildType, ImageView view){
		APKModel apkModel=junkChildType.junkItem.getApkModel();
		if(apkModel!=null){
			if(apkModel.type == 4){
				ImageLoader.getInstance().display(view, apkModel.getFilePath(), false);
			}else {
				ImageLoader.getInstance().display(view, apkModel.getPackageName(), true);
			}
		}else if(junkChildType.iconRes!=0){//图标资源
			view.setImageResource(junkChildType.iconRes);
		}else if(!TextUtils.isEmpty(junkChildType.iconPath)){//图标路径
			ImageLoader.getInstance().display(view, junkChildType.iconPath, true);
		}
	}

	public void setmJunkChildType(JunkChildItem junkChildType) {
		this.mJunkChildType = junkChildType;
	}
	
	/**
	 * Cancel, clean and finish dismiss the dialog; the file-count line and the white-list links
	 * keep it open. Every branch reports a PageEvent under the current page id and sends a Google
	 * Analytics hit whether or not a handler is set.
	 */
	@Override
	public void onClick(View view){
		int id = view.getId();
		if (id == JunkViewIds.dialog_app_cancel) {
			// Cancel dismisses before reporting, while clean and finish report first.
			dismiss();
			//取消
			PageEvent  pageEvent= new PageEvent(getEntry(),
					getPageid(),"4","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-取消"));
		} else if (id == JunkViewIds.dialog_junk_app_clean) {
			if (null != mDialogAction) {
				mDialogAction.clean();
			}
			//清理
			PageEvent  pageEvent= new PageEvent(getEntry(),
					getPageid(),"1","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-清理"));
			dismiss();
		} else if (id == JunkViewIds.include_file_num) {
			if (null != mDialogAction) {
				mDialogAction.openPath();
			}
			//路径
			PageEvent  pageEvent= new PageEvent(getEntry(),
					getPageid(),"3","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-路径"));
		} else if (id == JunkViewIds.add_white_list) {
			// The buttons switch to the added state only when the handler returns true; the report
			// below uses the item model and position, so the item must still be set.
			if (null != mDialogAction
					&& mDialogAction.joinWhiteList()) {
				addSuccessWhiteList();
			}
			//加入白名单
			PageEvent  pageEvent= new PageEvent(getEntry(),
					getPageid(),"2","2","114");
			DataReporter.getInstance().report(pageEvent);
			JunkReportUtil.report("2",mJunkChildType.junkItem.getItemModel(),mJunkChildType.position);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-加入白名单"));
		} else if (id == JunkViewIds.cancel_white_list) {
			if (null != mDialogAction
					&& mDialogAction.removeWhiteList()) {
				removeSuccessWhiteList();
			}
			PageEvent  pageEvent= new PageEvent(getEntry(),
					getPageid(),"5","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-撤销"));
		} else if (id == JunkViewIds.junk_dialog_finish) {
			if (null != mDialogAction) {
				mDialogAction.finish();
			}
			//完成
			PageEvent  pageEvent= new PageEvent(getEntry(),
					getPageid(),"6","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-完成"));
			dismiss();
		}
	}

	/**
	 * @param mDialogAction the mDialogAction to set
	 */
	public void setmDialogAction(IJunkAppSizeDialogAction mDialogAction) {
		this.mDialogAction = mDialogAction;
	}
	
	/**
	 * Releases the context, handler and item once the window is detached.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mContext = null;
		mDialogAction = null;
		mJunkChildType = null;
	}
	
	/**
	 * Empty string when no Entrys was given.
	 */
	public String getEntry(){
		return mEntrys == null ? "" : mEntrys.pageEntry;
	}

	/**
	 * Hides clean and cancel, shows finish and the undo link, and turns the add link into a
	 * disabled label with a done icon; setBounds is required because setCompoundDrawables draws
	 * nothing without bounds.
	 */
	private void addSuccessWhiteList(){//已添加白名单
		cancelWhiteList.setVisibility(View.VISIBLE);
		mBtnClean.setVisibility(View.GONE);
		mBtnCancel.setVisibility(View.GONE);
		junkDialogFinish.setVisibility(View.VISIBLE);
		addWhiteList.setText(ResourceUtils.getString(JunkStringIds.junk_has_add_white_list));
		addWhiteList.setTextColor(ResourceUtils.getColor(ColorResources.junk_dialog_text_add_white_list));
		Drawable drawableFinish = ResourceUtils.getDrawable(JunkDrawableIds.junk_dialog_junk_finish);
		drawableFinish.setBounds(0, 0, drawableFinish.getMinimumWidth(), drawableFinish.getMinimumHeight());
		addWhiteList.setCompoundDrawables(drawableFinish, null, null, null);
		addWhiteList.setEnabled(false);
	}

	/**
	 * Restores clean and cancel, hides finish and undo, and re-enables the add link with its
	 * normal text, color state list and icon.
	 */
	private void removeSuccessWhiteList(){//移除白名单
		cancelWhiteList.setVisibility(View.GONE);
		mBtnClean.setVisibility(View.VISIBLE);
		mBtnCancel.setVisibility(View.VISIBLE);
		junkDialogFinish.setVisibility(View.GONE);
		addWhiteList.setText(ResourceUtils.getString(JunkStringIds.junk_title_activity_boost_add_white_list));
		addWhiteList.setTextColor(ResourceUtils.getColorStateList(ColorResources.junk_dialog_text));
		Drawable drawableAddWhitList = ResourceUtils.getDrawable(JunkDrawableIds.junk_add_white_list);
		drawableAddWhitList.setBounds(0, 0, drawableAddWhitList.getMinimumWidth(), drawableAddWhitList.getMinimumHeight());
		addWhiteList.setCompoundDrawables(drawableAddWhitList, null, null, null);
		addWhiteList.setEnabled(true);
	}

	/**
	 * Returns "" for every flag other than 1 and 2, so those dialogs send events with an empty
	 * page id.
	 */
	private String getPageid(){
		String pageid = "";
		if(flag == 2){
			pageid = "2007";
		} else if (flag == 1){
			pageid = "2006";
		}
		return pageid;
	}

	/**
	 * What the dialog's buttons do with the item.
	 */
	public interface IJunkAppSizeDialogAction {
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
