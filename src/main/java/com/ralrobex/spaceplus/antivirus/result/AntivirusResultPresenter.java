/*
 * Builds the list for the antivirus result screen. loadData fetches recommendation cards, reports
 * them once as a finish-page event and shows a header, and showResults then appends the cards and
 * drops the fetched list. Afterwards, a receiver from registerUninstallReceiver and calls to
 * refreshAppState keep app cards in step with installs and uninstalls, by asking
 * AppRecommendDisplayBean items to update their action state and redrawing the list. View calls
 * happen only while isAttached() holds, so data may still change after detach but nothing is
 * drawn. Call loadData before showResults, since showResults reads and then clears the list
 * loadData stored.
 */
package com.ralrobex.spaceplus.antivirus.result;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ralrobex.spaceplus.antivirus.AntivirusActivity;
import com.ralrobex.spaceplus.antivirus.bean.AntiVirusEventBuilder;
import com.ralrobex.spaceplus.antivirus.bean.AntivirusHeaderItem;
import com.ralrobex.spaceplus.antivirus.presenter.AntivirusScanPresenterImpl;
import com.ralrobex.spaceplus.antivirus.presenter.WeakViewPresenter;
import com.ralrobex.spaceplus.antivirus.receiver.AppUnInstallRecevier;
import com.ralrobex.spaceplus.antivirus.receiver.UninstallListener;
import com.ralrobex.spaceplus.antivirus.receiver.UninstallReceiverListener;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.FinishPageEvent;
import com.ralrobex.spaceplus.setting.recommend.RecommendManager;
import com.ralrobex.spaceplus.setting.recommend.bean.AppRecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;

import java.util.ArrayList;
import java.util.List;

public class AntivirusResultPresenter extends
		WeakViewPresenter<AntivirusResultPage> implements AntivirusResultView {
	private int itemType = 0;
	/**
	 * Holds the header first and then the recommendation cards, in display order. The same list is
	 * handed to the view and to the result report, so both see this order.
	 */
	private List<ActionHandler> items = new ArrayList<ActionHandler>();
	public String actionSource = "5";
	private boolean hasJunk = false;
	/**
	 * Set once any card is reported, so the finish-page event goes out at most once per presenter
	 * even if loadData runs again.
	 */
	private boolean finishReported = false;

	private AntivirusResultPresenter() {}
	
	private AntivirusResultPresenter(int type) {
		itemType = type;
	}

	public static AntivirusResultPresenter newInstance(int type) {
		AntivirusResultPresenter presenter = new AntivirusResultPresenter(type);
		return presenter;
	}

	/**
	 * Cards fetched by loadData and waiting for showResults; null before loadData runs and after
	 * showResults.
	 */
	private List<RecommendDisplayBean> recommendList;
	@Override
	public void loadData() {
		recommendList = RecommendManager.getInstance()
				.getCards(4);
		reportFinishPage(recommendList);
		hasJunk = containsJunk(recommendList);
		if(isAttached()){
			// With 0 or 1 card the header flag below is true; with 2 or more it is false.
			int recommendSize = recommendList == null ? 0 : recommendList.size();
			// A new header is appended on each call that finds the view attached.
			items.add(AntivirusHeaderItem.createSafeHeader(itemType, recommendSize <= 1));
			getView().showResult(items, recommendSize);
		}
	}

	/**
	 * Reports one FinishPageEvent for each RecommendDisplayBean in the list, carrying that bean's
	 * content id and code, and skips elements of other types. The flag is set inside the loop, so
	 * an empty list leaves it false and a later call may still report.
	 */
	private void reportFinishPage(List list){
		if(!finishReported){
			for(Object object:list){
				if(object instanceof  RecommendDisplayBean){
					RecommendDisplayBean bean = (RecommendDisplayBean)object;
					FinishPageEvent antivirusFinishPageEvent = new FinishPageEvent("6001"
							,"6002",bean.getContentId(),"1",bean.code);
					DataReporter.getInstance().report(antivirusFinishPageEvent);
					finishReported = true;
				}
			}
		}
	}

	/**
	 * True if any card's target contains "junk". A null or empty list gives false, and cards with
	 * a null target are skipped.
	 */
	private boolean containsJunk(List<RecommendDisplayBean> list){
		if(list == null || list.isEmpty()){
			return false;
		}
		for(RecommendDisplayBean  bean:list){
			if(bean.target != null && bean.target.contains("junk")){
				return true;
			}
		}
		return false;
	}

	@Override
	public void showResults() {
		// Cards are appended after the header. addAll copies the references, so clearing
		// recommendList afterwards leaves items intact.
		if(recommendList != null && recommendList.size() != 0){
			items.addAll(recommendList);
			if(isAttached()){
				getView().onDataChanged();
			}
		}
		// Runs even when nothing was appended, so a second showResults finds recommendList null
		// and adds nothing.
		clearRecommendList();
	}

	private void clearRecommendList(){
		if(recommendList != null){
			recommendList.clear();
			recommendList = null;
		}
	}

	@Override
	public BroadcastReceiver registerUninstallReceiver(Activity activity) {
		BroadcastReceiver receiver = null;
		if(activity != null && !activity.isFinishing()){
			AppUnInstallRecevier uninstallReceiver = new AppUnInstallRecevier();
			// The uninstall callback and the package-changed callback both go to
			// refreshItemByPackage, so one card is refreshed either way.
			uninstallReceiver.setUninstallListener(new UninstallListener() {
				@Override
				public void onPackageUninstalled(String pkgName) {
					refreshItemByPackage(pkgName);
				}
			});
			uninstallReceiver.setReceiverListener(new UninstallReceiverListener() {
				@Override
				public void onPackageChanged(String pkgName) {
					refreshItemByPackage(pkgName);
				}
			});
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			// Package broadcasts carry a package: data URI, so without this scheme the filter
			// would match none of them.
			filter.addDataScheme("package");
			activity.registerReceiver(uninstallReceiver, filter);
			receiver = uninstallReceiver;
		}
		return receiver;
	}

	@Override
	public void refreshAppState() {
		if(items == null || items.size() == 0){
			return;
		}
		boolean hasAppRecommendDisplayBean = false;
		for(ActionHandler item:items){
			if(item instanceof AppRecommendDisplayBean){
				AppRecommendDisplayBean appBean = (AppRecommendDisplayBean)item;
				appBean.updateActionState();
				hasAppRecommendDisplayBean = true;
			}
		}
		// The list is redrawn once, after all app cards have updated, and only if at least one app
		// card exists.
		if(isAttached() && hasAppRecommendDisplayBean){
			getView().refreshList();
		}

	}

	@Override
	public void reportAntivirusResult() {

		// Nothing is reported once the view has detached.
		if(isAttached()){
			AntiVirusEventBuilder.AntivirusNewEvent mAntiVirusEventBuilder = AntiVirusEventBuilder.createNewEvent()
					.setAction(actionSource)
					.setResult("2")
					.setEntry(AntivirusActivity.funEntry)
					.setScantime("" + AntivirusScanPresenterImpl.scanTime)
					.setList(items);
			DataReporter.getInstance().report(mAntiVirusEventBuilder);
		}

	}
	
	/**
	 * Updates only the first AppRecommendDisplayBean whose packageName equals mPkg, then stops. An
	 * empty name or an empty item list returns at once.
	 */
	private void refreshItemByPackage(String mPkg) {

		if(TextUtils.isEmpty(mPkg) || items == null || items.size() == 0){
			return;
		}

		for(ActionHandler item:items){
			if(item instanceof AppRecommendDisplayBean){
				AppRecommendDisplayBean appBean = (AppRecommendDisplayBean)item;
				if(TextUtils.equals(mPkg,appBean.packageName)){
					appBean.updateActionState();
					if(isAttached()){
						getView().refreshList();
						}
					break;
				}
			}
		}

	}

	@Override
	public void detach() {
		super.detach();

	}
	
}
