/*
 * Boost-screen logic and wording. It builds a default scan request, filters boost results down to
 * the processes to display, and picks tip texts from cloud values stored in the "bst_exper_inf"
 * preferences or from local resources. It also has small state checks: whether the accessibility
 * path is ready, and a memory usage percentage. applyPopWindowConfig writes the cloud pop-window
 * values that getOneBstGap, buildSpeedTips and getSuperOpenTips read back, so those return their
 * defaults until it has run.
 */
package com.ralrobex.spaceplus.boost.accessibility;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralrobex.spaceplus.boost.BoostPrefs;
import com.ralrobex.spaceplus.boost.engine.BoostColorRes;
import com.ralrobex.spaceplus.boost.engine.BoostStringRes;
import com.ralrobex.spaceplus.boost.engine.core.BoostConfig;
import com.ralrobex.spaceplus.boost.engine.core.BoostResult;
import com.ralrobex.spaceplus.boost.engine.process.BoostStateHelper;
import com.ralrobex.spaceplus.boost.engine.core.BoostRequest;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.boost.record.BoostRecordManager;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlPopWindowBean.PopWindowOneKeySpeedBean;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlWordingBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.PrefUtil;
import com.ralrobex.spaceplus.util.RandomUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Help class to get tips to display to user
 */
public class BoostTipsHelper {
	public static final String TAG = BoostTipsHelper.class.getSimpleName();

	/**
	 * Type 1 request with scanning and filtering enabled, its config stored in the map under that
	 * same type key.
	 */
	public static BoostRequest buildBoostTask() {
		BoostConfig c = new BoostConfig();
		BoostRequest boostTask = new BoostRequest();
		c.scanEnabled = true;
		c.filterEnabled = true;
		boostTask.type = 1;
		boostTask.configs.put(boostTask.type, c);
		return boostTask;
	}
	/**
	 * Returns null unless given a BoostResult with a non-null process list. It keeps non-ignored
	 * processes above 10.24 in getMemorySize units that are auto-boost, or that the boost record
	 * marks as not excluded and boostable. While doing so it counts how many kept entries are
	 * recommended.
	 */
	public static List<ProcessModel> filterProcessModels(Object object){
		if(null!=object&&object instanceof BoostResult){
			List<ProcessModel> list=((BoostResult) object).getProcessModels();
			if(null!=list){
				int firtSFIcount=0;
				List<ProcessModel> viewDatas= new ArrayList<ProcessModel>();
				for(ProcessModel pMode:list){
					if(!pMode.ignored){
						if(pMode.getMemorySize()>10.24){
							int resDate=BoostRecordManager.getInstance().getBoostRecord(pMode.getPackageName());

							if(pMode.isAutoBoost()){
								viewDatas.add(pMode);
								if(pMode.isRecommended()){
									firtSFIcount++;
								}
							}else{
								if(!BoostProcessFilter.isExcluded(resDate)){
									if (BoostProcessFilter.isBoostable(resDate)){
										viewDatas.add(pMode);
										if(pMode.isRecommended()){
											firtSFIcount++;
										}
									}
								}
							}
						}
					}
				}
				// Three outcomes. With no recommended entries, those whose package is reported
				// installed are removed. When every entry is recommended, the all-recommended
				// state is set and the list is kept. Otherwise only recommended entries remain,
				// e.g. 3 kept with 1 recommended returns that 1. An empty list reaches the last
				// branch and comes back empty.
				if(firtSFIcount<1&&viewDatas.size()>0){
					Iterator<ProcessModel> iterator= viewDatas.iterator();
					while(iterator.hasNext()){
						ProcessModel pModel=iterator.next();
						if(null!=pModel){
							boolean installed= InstalledPackageProvider.getInstance().isInstalled(pModel.getPackageName());
							if(installed){
								iterator.remove();
							}
						}
					}
				}else if (firtSFIcount==viewDatas.size()&&firtSFIcount>0){
					BoostStateHelper.setAllRecommended(true);
				}else{
					Iterator<ProcessModel> iterator= viewDatas.iterator();
					while(iterator.hasNext()){
						ProcessModel pModel=iterator.next();
						if(null!=pModel){
							if(!pModel.isRecommended()){
								iterator.remove();
							}
						}
					}
				}
				return viewDatas;
			}
		}
		return null;
	}
	// The last argument is the value type: 1 string, 2 long, 3 boolean, 4 int
	private static void saveValue(String key, Object value, int type) {
		final String preName = "bst_exper_inf";
		PrefUtil.putValue(preName, key, value, type);
	}
	private static Object loadValue(String key, Object defValue, int type) {
		final String preName = "bst_exper_inf";
		return PrefUtil.getValue(preName, key, defValue, type);
	}
	public static void setTipsLastTime(int value) {
		saveValue("tips_last_tm", value, 4);
	}

	public static void setSuperWindowOpen(boolean isOpen) {
		saveValue("bst_between_80_sec_and_30_min_open_super_window", isOpen, 3);
	}

	/**
	 * Unboxes PrefUtil's result directly, with false as the default for a missing key.
	 */
	public static boolean isSuperWindowOpen() {
		Object value = loadValue("bst_between_80_sec_and_30_min_open_super_window", false, 3);
		return (boolean) value;
	}

	private static void setOneBstGap(int value) {
		saveValue("one_bst_gap", value, 4);
	}
	/**
	 * Falls back to 30 when the key is absent or PrefUtil returns null.
	 */
	public static int getOneBstGap() {
		final Object value = loadValue("one_bst_gap", 30, 4);
		if (value != null) {
			return (Integer) value;
		} else {
			return 30;
		}
	}
	/**
	 * Falls back to 0 when the key is absent or PrefUtil returns null.
	 */
	public static long getOneBstTime() {
		final Object value = loadValue("one_bst_tm", 0L, 2);
		if (value != null) {
			return (Long) value;
		} else {
			return 0;
		}
	}
	public static void setOneBstTime(long value) {
		saveValue("one_bst_tm", value, 2);
	}

	/**
	 * Colors and bolds only the first occurrence of highlightText. When it is not found, the text
	 * is returned without styling.
	 */
	private static SpannableStringBuilder  highlightText(Context context, String text, String highlightText) {
		SpannableStringBuilder str = new SpannableStringBuilder(text);
		int pos = text.indexOf(highlightText);
		ForegroundColorSpan charSpan = new ForegroundColorSpan(context.getResources().getColor(BoostColorRes.boostengine_notify_title_count));
		if(pos>=0){
			str.setSpan(charSpan, pos, pos + highlightText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			StyleSpan bold = new StyleSpan(Typeface.BOLD);
			str.setSpan(bold, pos, pos + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return str;
	}

	/**
	 * Formats the size with the "0.00" pattern. The cloud template "tips_hs_cln" is used only when
	 * the device supports cloud tips and the stored template is non-empty; otherwise the local
	 * resource text is used. In both cases the size string is highlighted.
	 */
	public static SpannableStringBuilder buildSpeedTips(Context context, long releaseSize) {
		String releaseSizeStr = SizeFormatter.format(releaseSize, "0.00");
		SpannableStringBuilder spannableStringBuilder = null;

		if (!DeviceUtils.isCloudTipsSupported()) {
			String formatTips = ResourceUtils.getString(BoostStringRes.boostengine_tips_has_speed, releaseSizeStr);
			spannableStringBuilder = highlightText(context, formatTips, releaseSizeStr);
			return spannableStringBuilder;
		} else {
			Object value = loadValue("tips_hs_cln", "", 1);
			if (value != null) {
				String cloudValue = (String) value;
				if (!TextUtils.isEmpty(cloudValue)) {
					spannableStringBuilder = highlightText(context, StringFormatUtils.format(cloudValue, releaseSizeStr), releaseSizeStr);
					return spannableStringBuilder;
				}
			}
		}
		String formatTips = ResourceUtils.getString(BoostStringRes.boostengine_tips_has_speed, releaseSizeStr);
		spannableStringBuilder = highlightText(context, formatTips, releaseSizeStr);
		return spannableStringBuilder;
	}

	private static void saveSpeedTips(String value) {
		saveValue("tips_hs_cln", value, 1);
	}

	/**
	 * Returns the stored cloud text only when cloud tips are supported and it is non-empty, and
	 * the local resource otherwise.
	 */
	public static String getSuperOpenTips() {
		Object value = loadValue("tips_sup_open", "", 1);
		if (!DeviceUtils.isCloudTipsSupported()) {
			return ResourceUtils.getString(BoostStringRes.boostengine_tips_super_make_fast);
		} else {
			if (value != null) {
				String cloudValue = (String) value;
				if (!"".equals(cloudValue)) {
					return cloudValue;
				}
			}
		}
		return ResourceUtils.getString(BoostStringRes.boostengine_tips_super_make_fast);
	}

	private static void setSuperOpenTips(String value) {
		saveValue("tips_sup_open", value, 1);
	}

	private static void setBstStatusTips(String value) {
		saveValue("tips_bst_sta", value, 1);
	}

	/**
	 * Copies the five pop-window fields into preferences; config must not be null.
	 */
	public static void applyPopWindowConfig(PopWindowOneKeySpeedBean config) {
		setTipsLastTime(config.closeTime);
		setOneBstGap(config.intervalTime);
		saveSpeedTips(config.tipOne);
		setSuperOpenTips(config.tipTwo);
		setBstStatusTips(config.tipThree);
	}

	/**
	 * Ready only when the system has enabled MonitorAccessibilityService and BoostPrefs reports
	 * state 3; either alone is not enough.
	 */
	public static boolean isAccessibilityReady() {
		int state = BoostPrefs.getInstance().getAccessibilityState();
		return AccessibilityHelper.isAccessibilityServiceEnabled(BaseApplication.getContext(), BaseApplication.getContext().getPackageName(), MonitorAccessibilityService.class.getName())
				&& state == 3;
	}

	/**
	 * Only a wordingSwitch of "1" disables the wording. "0", any other value or a missing config
	 * leave it enabled.
	 */
	public static boolean isWordingEnabled() {
		boolean enabled = true;
		CloudControlWordingBean wordingConfig = CloudControlManager.getInstance().getWordingBean();
		if (wordingConfig != null && wordingConfig.speed != null && !TextUtils.isEmpty(wordingConfig.speed.wordingSwitch)) {
			if ("1".equals(wordingConfig.speed.wordingSwitch)) {
				enabled = false;
			} else if ("0".equals(wordingConfig.speed.wordingSwitch)) {
				enabled = true;
			}
		}
		return enabled;
	}

	/**
	 * Super tips are shown while wording is enabled and the accessibility path is not yet ready.
	 */
	public static boolean shouldShowSuperTips() {
		boolean wording = isWordingEnabled();
		boolean accessibility = isAccessibilityReady();
		return wording && !accessibility;
	}

	/**
	 * Cloud content is returned only on devices that support cloud tips and only when it is
	 * non-empty; every other case uses the local text.
	 */
	public static String getRecommendTips() {
		boolean support = DeviceUtils.isCloudTipsSupported();

		if (!support) {
			//默认文案
			return ResourceUtils.getString(BoostStringRes.boostengine_super_accelearte_recommand_tips);
		} else {
			//云控文案
			CloudControlWordingBean wordingConfig = CloudControlManager.getInstance().getWordingBean();
			if (wordingConfig != null && wordingConfig.speed != null && !TextUtils.isEmpty(wordingConfig.speed.content)) {
				if (support) {
					return wordingConfig.speed.content;
				} else {
					return ResourceUtils.getString(BoostStringRes.boostengine_super_accelearte_recommand_tips);
				}
			}
			//默认文案
			return ResourceUtils.getString(BoostStringRes.boostengine_super_accelearte_recommand_tips);
		}
	}

	/**
	 * Returns 100 while boosting or right after a boost. Otherwise it returns used over total
	 * times 100, truncated, so 1.5 GB of 3 GB gives 50. A total of 0 gives a random value from
	 * RandomUtils.nextInt(80, 100), and any Throwable gives 0.
	 */
	public static int getBoostPercent() {
		//获取内存占有率
		int precent = 0;
		try {
			if(BoostStateHelper.isRecentlyBoosted()||BoostStateHelper.isBoosting()){
				return 100;
			}
			long cacheMem = MemoryStats.getUsedMemory();
			long totalMem = MemoryStats.getTotalMemory();
			if(totalMem!=0){
				precent = (int) ((1.0 * cacheMem / (totalMem))*100);
			}else{
				precent=RandomUtils.nextInt( 80,100);
			}
		} catch (Throwable e) {
			precent = 0;
		}
		return precent;
	}
}
