/*
 * Shows a dialog with the details of one APK file found by the junk scan: its name, size, version,
 * file date, path, icon and install state. The caller sets the item with setmJunkChildType and the
 * handler with setmDialogAction before the dialog is shown, because onCreate fills every view from
 * those fields through initView. resetApkInfo compares the file's version with the installed
 * package and stores the result as the model's status, which initView turns into the install
 * label. Each click in onClick goes to the handler, updates the white-list controls and sends page
 * and analytics events.
 */
package com.ralrobex.spaceplus.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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
import com.ralrobex.spaceplus.junk.engine.util.JunkReportUtil;
import com.ralrobex.spaceplus.junk.JunkPathFormatter;
import com.ralrobex.spaceplus.junk.JunkDrawableIds;
import com.ralrobex.spaceplus.util.analytics.GoogleAnalyticsHelper;
import com.ralrobex.spaceplus.util.IconService.ImageLoader;
import com.ralrobex.spaceplus.util.PackageUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.ToastUtils;
import com.ralrobex.spaceplus.util.ActivityUtils;
import com.ralrobex.spaceplus.util.DateUtils;
import com.ralrobex.spaceplus.util.DisplayUtils;

import java.io.File;

/**
 * 检测重量级无用软件 弹框
 *
 */
public class JunkApkUselessDialog extends Dialog implements View.OnClickListener {
	
	/**
	 * Set to null in onDetachedFromWindow, after which resetApkInfo and startApkModel skip their
	 * package lookups.
	 */
	private Context mContext;//上下文
	private Window mWindow;//窗口
	private ImageView mImageicon,mSmallIcon;
	private TextView mTextTitle,mTextInstall;
	private TextView mTextSize,mTextVersion,mTextDate,mTextPath;
	private Button mBtnCancel,mBtnClean,junkDialogFinish;
	private TextView addWhiteList,cancelWhiteList;
	/**
	 * The APK item shown; read by initView, the click handlers and the install action, so it has
	 * to be set before onCreate runs.
	 */
	private JunkChildItem mJunkChildType;
	private LinearLayout dialogButtonPanel;
	
	/**
	 * Receives the button choices; every call in onClick checks it for null first, so without a
	 * handler the buttons still report events and dismiss where they would.
	 */
	private IJunkApkUselessDialogAction mDialogAction;
	/**
	 * Supplies the page entry sent with each PageEvent; may be null, see getEntry.
	 */
	private Entrys mEntrys;
	
	public JunkApkUselessDialog(Context context, Entrys entry) {
		super(context, JunkStyles.Junk_AlertDialogTheme);
		mContext = context;
		mEntrys = entry;
	}

	/**
	 * Sets the window width attribute to 80 percent of the screen width (864 pixels on a
	 * 1080-pixel screen) with no decor padding, binds the views and listeners, then fills them in
	 * initView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(JunkLayouts.junk_dialog_useless_apk);
		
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
		
		mImageicon = (ImageView)findViewById(JunkViewIds.dialog_title_icon);
		mSmallIcon = (ImageView)findViewById(JunkViewIds.dialog_title_right_image);
		mTextTitle = (TextView)findViewById(JunkViewIds.dialog_title_text);
		mTextSize = (TextView)findViewById(JunkViewIds.apk_size);
		mTextVersion = (TextView)findViewById(JunkViewIds.apk_version);
		mTextDate = (TextView)findViewById(JunkViewIds.apk_date);
		mTextPath = (TextView)findViewById(JunkViewIds.apk_path);
		mTextInstall = (TextView)findViewById(JunkViewIds.dialog_title_right_text);
		mBtnCancel = (Button) findViewById(JunkViewIds.dialog_junk_cancel);
		mBtnClean = (Button) findViewById(JunkViewIds.dialog_junk_clean);
		// Hidden until initView knows the install status, so they stay hidden when no item was
		// set.
		mTextInstall.setVisibility(View.GONE);
		mSmallIcon.setVisibility(View.GONE);
		addWhiteList = (TextView)findViewById(JunkViewIds.add_white_list);
		cancelWhiteList = (TextView)findViewById(JunkViewIds.cancel_white_list);
		junkDialogFinish = (Button)findViewById(JunkViewIds.junk_dialog_finish);
		dialogButtonPanel = (LinearLayout)findViewById(JunkViewIds.dialog_button_panel);
		mBtnCancel.setOnClickListener(this);
		mBtnClean.setOnClickListener(this);
		mTextPath.setOnClickListener(this);
		mTextInstall.setOnClickListener(this);
		addWhiteList.setOnClickListener(this);
		cancelWhiteList.setOnClickListener(this);
		junkDialogFinish.setOnClickListener(this);
		initView();
	}
	
	/**
	 * Does nothing when no item was set, so no view is filled and no show event is reported. The
	 * date is only filled while the file still exists. resetApkInfo must run before the switch so
	 * the label matches the package installed now.
	 */
	private void initView() {
		if (null != mJunkChildType) {
			mTextTitle.setText(mJunkChildType.name);
			String sizePrefix = ResourceUtils.getString(JunkStringIds.junk_white_list_size);
			String pathPrefix = ResourceUtils.getString(JunkStringIds.junk_white_list_path);
			String versionPrefix = ResourceUtils.getString(JunkStringIds.junk_white_list_version);
			String datePrefix = ResourceUtils.getString(JunkStringIds.junk_white_list_date);
			String path = mJunkChildType.junkItem.getApkModel().getFilePath();
			mTextSize.setText(sizePrefix+SizeFormatter.formatSize(mJunkChildType.size));
			mTextVersion.setText(versionPrefix+mJunkChildType.junkItem.getApkModel().getVersionName());
			File file = new File(path);
			if (null != file && file.exists()) {
				mTextDate.setText(datePrefix+DateUtils.formatDate(file.lastModified()));
			}
			mTextPath.setText(Html.fromHtml(setHtmlText(pathPrefix, JunkPathFormatter.formatPath(path))));
			getAppImage(mJunkChildType, mImageicon);
			resetApkInfo();
			// Status 0 offers install and 2 offers upgrade, both with the small icon; any other
			// value shows the already-installed text and disables the label, so its clicks never
			// reach startApkModel.
			switch (mJunkChildType.junkItem.getApkModel().getStatus()) {
			case 0:
				mTextInstall.setVisibility(View.VISIBLE);
				mSmallIcon.setVisibility(View.VISIBLE);
				mTextInstall.setText(ResourceUtils.getString(JunkStringIds.junk_dialog_install));
				break;
			case 2:
				mTextInstall.setVisibility(View.VISIBLE);
				mSmallIcon.setVisibility(View.VISIBLE);
				mTextInstall.setText(ResourceUtils.getString(JunkStringIds.junk_dialog_install_upgrade));
				break;
			default:
				mTextInstall.setVisibility(View.VISIBLE);
				mTextInstall.setText(ResourceUtils.getString(JunkStringIds.junk_dialog_install_already));
				mTextInstall.setEnabled(false);
				break;
			}
			//弹框展示时上报一次
			PageEvent pageEvent = new PageEvent(getEntry(),
					"2008","1","1","110");
			DataReporter.getInstance().report(pageEvent);
		}
	}
	
	/**
	 * When no package is installed under this name, or the context was cleared, the stored status
	 * stays as it was. Otherwise a higher file versionCode gives 2; equal codes compare version
	 * names ignoring case, giving 1 when they match and 2 when the file's name sorts higher; a
	 * lower file versionCode or a lower name gives 0.
	 */
	private void resetApkInfo() {
		int newStatus = 0;
		APKModel info = mJunkChildType.junkItem.getApkModel();//通过子item获取的ApkInfo
		String mPackageName = info.getPackageName();//获取包名
		if (null != mContext && !TextUtils.isEmpty(mPackageName)) {
			PackageInfo pkgInfo = PackageUtils.getPackageInfo(mContext, mPackageName);
			if (null != pkgInfo) {//pkgInfo有值表示已经安装
				info.getStatus();
				if (info.getVersionCode() < pkgInfo.versionCode) {
					
				} else {
					// Example: file versionCode 12 against installed 12, names "1.3" and "1.2":
					// compareToIgnoreCase is positive, so the status becomes 2 and the dialog
					// offers an upgrade.
					if (info.getVersionCode() > pkgInfo.versionCode) {
						newStatus = 2;
					} else if (info.getVersionName().compareToIgnoreCase(pkgInfo.versionName) == 0) {
						newStatus = 1;
					} else if (info.getVersionName().compareToIgnoreCase(pkgInfo.versionName) >= 0) {
						newStatus = 2;
					}
				}
				info.setStatus(newStatus);
			}
		}
	}
	
	/**
	 * A package installed with the same versionCode only gets a toast; otherwise, if the file
	 * still exists, a view intent with the package-archive MIME type is started.
	 * FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity. Nothing
	 * happens once the context is cleared or the package name is empty.
	 */
	private void startApkModel() {
		String mPackageName = mJunkChildType.junkItem.getApkModel().getPackageName();
		if (null != mContext && !TextUtils.isEmpty(mPackageName)) {
			PackageInfo pkgInfo = PackageUtils.getPackageInfo(mContext, mPackageName);
			if (null != pkgInfo 
					&& mJunkChildType.junkItem.getApkModel().getVersionCode() == pkgInfo.versionCode) {
				//已安装同版本，直接提示
				ToastUtils.show(ResourceUtils.getString(JunkStringIds.junk_dialog_install_already));
			} else {
				File apkFile = new File(mJunkChildType.junkItem.getApkModel().getFilePath());
				if (null != apkFile && apkFile.exists()) {
					Uri uri = Uri.fromFile(apkFile);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ActivityUtils.startActivity(mContext, intent);
				}
			}
		}
	}
	
	/**
	 * An APK model of type 4 loads its icon from the file path, other APK models by package name;
	 * without a model it falls back to the icon resource, then the icon path, and leaves the view
	 * unchanged when neither is set.
	 */
	private void getAppImage(JunkChildItem junkChildType, ImageView view){
		APKModel apkModel=junkChildType.junkItem.getApkModel();
		if(apkModel!=null){//apk
			if(apkModel.type==4){
				ImageLoader.getInstance().display(view, apkModel.getFilePath(), false);
			}else{
				ImageLoader.getInstance().display(view, apkModel.getPackageName(), true);
			}
		}else if(junkChildType.iconRes!=0){//图标资源
			view.setImageResource(junkChildType.iconRes);
		}else if(!TextUtils.isEmpty(junkChildType.iconPath)){//图标路径
			ImageLoader.getInstance().display(view, junkChildType.iconPath, true);
		}
	}

	/**
	 * 格式化文本字符串
	 * @param name 控件名称
	 * @param value 控件里的文本值
	 * @return 格式化好的文本字符串
	 */
	public String setHtmlText(String name, String value){
		// Builds markup for Html.fromHtml: the name plus a space in one font color, then the value
		// in a second, each color appended as ResourceUtils.getColor returns it. Name "Path:" and
		// value "/sdcard/a.apk" read as "Path: /sdcard/a.apk".
		StringBuilder sb = new StringBuilder();
		sb.append("<html>");
		sb.append("<body>");
		sb.append("<font color=").append(ResourceUtils.getColor(ColorResources.junk_text_white)).append(">").append(name + " ").append("</font>");
		sb.append("<font color=").append(ResourceUtils.getColor(ColorResources.junk_dialog_text)).append(">").append(value).append("</font>");
		sb.append("</body>");
		sb.append("</html>");
		return sb.toString();
	}

	/**
	 * Each branch reports a PageEvent under page "2008" with its own action values plus a Google
	 * Analytics hit. Cancel, clean and finish dismiss the dialog; path, install and the white-list
	 * links leave it open. The white-list report reads mJunkChildType and is sent whatever the
	 * handler returns.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id==JunkViewIds.add_white_list){
			// Only a true result from the handler switches the buttons to the added state.
			if(null!=mDialogAction && mDialogAction.joinWhiteList()){//加入白名单
				addSuccessWhiteList();
			}
			//加入白名单
			PageEvent pageEvent = new PageEvent(getEntry(),
					"2008","2","2","114");
			DataReporter.getInstance().report(pageEvent);
			JunkReportUtil.report("2",mJunkChildType.junkItem.getApkModel());
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-加入白名单"));
		}else if(id==JunkViewIds.dialog_junk_cancel){//取消清理
			//取消
			PageEvent pageEvent = new PageEvent(getEntry(),
					"2008","4","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-取消"));
			dismiss();
		}else if(id==JunkViewIds.dialog_junk_clean){//清理
			if(null!=mDialogAction){
				mDialogAction.clean();
			}
			//清理
			PageEvent pageEvent = new PageEvent(getEntry(),
					"2008","1","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-清理"));
			
			dismiss();
		}else if(id==JunkViewIds.apk_path){//查看文件路径
			if(null!=mDialogAction){
				mDialogAction.openPath();
			}
			//路径
			PageEvent pageEvent = new PageEvent(getEntry(),
					"2008","3","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-路径"));
		}else if(id==JunkViewIds.dialog_title_right_text){//安装
			startApkModel();
		}else if(id==JunkViewIds.cancel_white_list){//撤销白名单
			// As with adding, the buttons return to the normal state only on a true result.
			if(null!=mDialogAction && mDialogAction.removeWhiteList()){
				removeSuccessWhiteList();
			}
			//撤销
			PageEvent pageEvent = new PageEvent(getEntry(),
					"2008","5","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-撤销"));
		}else if(id==JunkViewIds.junk_dialog_finish){//完成
			if(null!=mDialogAction){
				mDialogAction.finish();
			}
			//完成
			PageEvent pageEvent = new PageEvent(getEntry(),
					"2008","6","2");
			DataReporter.getInstance().report(pageEvent);
			GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("垃圾清理-详情界面-完成"));
			dismiss();
		}
	}
	
	public void setmJunkChildType(JunkChildItem junkChildType){
		this.mJunkChildType=junkChildType;
	}

	/**
	 * @param mDialogAction the mDialogAction to set
	 */
	public void setmDialogAction(IJunkApkUselessDialogAction mDialogAction) {
		this.mDialogAction = mDialogAction;
	}

	/**
	 * Drops the context, handler and item when the window goes away, so the closed dialog holds
	 * none of them.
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
	 * Swaps clean and cancel for the finish button, shows the undo link and turns the add link
	 * into a disabled label with a done icon. setBounds is needed because setCompoundDrawables
	 * draws nothing for a drawable without bounds.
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
	 * Reverses addSuccessWhiteList: clean and cancel return, finish and undo hide, and the add
	 * link is clickable again with its normal text, color state list and icon.
	 */
	private void removeSuccessWhiteList(){//移除白名单
		cancelWhiteList.setVisibility(View.GONE);
		mBtnClean.setVisibility(View.VISIBLE);
		mBtnCancel.setVisibility(View.VISIBLE);
		junkDialogFinish.setVisibility(View.GONE);
		addWhiteList.setText(ResourceUtils.getString(JunkStringIds.junk_add_white_list));
		addWhiteList.setTextColor(ResourceUtils.getColorStateList(ColorResources.junk_dialog_text));
		Drawable drawableAddWhitList = ResourceUtils.getDrawable(JunkDrawableIds.junk_add_white_list);
		drawableAddWhitList.setBounds(0, 0, drawableAddWhitList.getMinimumWidth(), drawableAddWhitList.getMinimumHeight());
		addWhiteList.setCompoundDrawables(drawableAddWhitList, null, null, null);
		addWhiteList.setEnabled(true);
	}

	/**
	 * What the dialog's buttons do with the APK file.
	 */
	public interface IJunkApkUselessDialogAction {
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
