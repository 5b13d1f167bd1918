/*
 * Builds two analytics events for antivirus scans, each serialised by toJson into a flat JSON
 * object whose eventname comes from the mName field. AntivirusNewEvent summarises a scan: callers
 * chain setters, and setList walks a result list, counting virus and recommendation entries and
 * folding each into a comma-separated content string. AntivirusAllEvent describes a single virus
 * or recommendation, filled from an AntiVirusInfo or a recommendation bean. The static create
 * methods just return fresh instances for chaining.
 */
package com.ralrobex.spaceplus.antivirus.bean;

import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntiVirusInfo;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;
import com.ralrobex.spaceplus.setting.recommend.bean.AppRecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.IRecommendDisplay;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.util.list.ActionHandler;
import com.ralsadex.framework.log.NLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import space.base.utils.network.NetworkUtil;

public class AntiVirusEventBuilder {
	public static String NEW_EVENT_TYPE = "5";
	public static String ALL_EVENT_TYPE = "1";

	public static class AntivirusNewEvent extends AnalyticsEvent{
		public String reslut;
		public String number;
		public String scantime;
		public String entry;
		/**
		 * Evaluated when the event is constructed: "1" if the device is connected at that moment,
		 * otherwise "2"; setNet can replace it.
		 */
		public String net = NetworkUtil.isConnected(SpaceApplication.getInstance().getApplicationContext()) ? "1":"2";
		public String content;
		public String action;

		/**
		 * Accumulates every setContent value for this event and is never cleared, so content only
		 * grows across calls.
		 */
		StringBuilder stringBuilder = new StringBuilder();

		public String mName = "space_antivirus_new";
		
		public AntivirusNewEvent(String reslut,String number,String scantime,String entry,String net,String action){
			this.reslut = reslut;
			this.number = number;
			this.scantime = scantime;
		}

		public AntivirusNewEvent(){
		}
		public AntivirusNewEvent setResult(String reslut){
			this.reslut = reslut;
			return this;
		}
		public AntivirusNewEvent setNumber(String number){
			this.number = number;
			return this;
		}
		public AntivirusNewEvent setScantime(String scantime){
			this.scantime = scantime;
			return this;
		}
		public AntivirusNewEvent setEntry(String entry){
			this.entry = entry;
			return this;
		}
		public AntivirusNewEvent setNet(String net){
			this.net = net;
			return this;
		}
		/**
		 * Appends rather than replaces: setContent("a") then setContent("b") leaves content as
		 * "a,b".
		 */
		public AntivirusNewEvent setContent(String content){
			if (stringBuilder.length()>0){
				stringBuilder.append(",").append(content);
			}else {
				stringBuilder.append(content);
			}
			this.content = stringBuilder.toString();
			return this;
		}
		public AntivirusNewEvent setAction(String action){
			this.action = action;
			return this;
		}

		/**
		 * Works on a copy of the list and skips null elements; each VirusItem or
		 * RecommendDisplayBean adds to content and to the count written into number. For a list
		 * holding a VirusItem with package "p" and app name "n", a null, and a bean whose
		 * btnContent is "b", content gains "p+n,b" and number becomes "2".
		 */
		public AntivirusNewEvent setList(List list){
			List einfos;
			if (list == null){
				einfos = new ArrayList();
				setNumber(einfos.size()+"");
			}else {
				einfos = new ArrayList(list);
			}
			int nums = 0;
			for (ActionHandler actionHandler : (List<ActionHandler>)einfos){
				if (actionHandler!=null){
					if (actionHandler instanceof VirusItem){
						convertVirus(actionHandler);
						// Counted even when the item has no antiVirusInfo, in which case nothing
						// is added to content.
						nums ++;
					}
					if (actionHandler instanceof RecommendDisplayBean){
						convertReCommend(actionHandler);
						nums ++;
					}
				}
			}
			setNumber(nums+"");
			return this;
		}
		/**
		 * 转化病毒数据
		 * **/
		private void convertVirus(ActionHandler actionHandler){
			VirusItem info = (VirusItem)actionHandler;
			if (info.antiVirusInfo!=null){
				setContent(info.antiVirusInfo.packageName+"+"+info
						.antiVirusInfo.getAppName());
			}
		}
		/**
		 * 转化推荐数据
		 * **/
		private void convertReCommend(ActionHandler actionHandler){
			RecommendDisplayBean info = (RecommendDisplayBean)actionHandler;
			setContent(info.btnContent);
		}

		@Override
		public String toJson() {
			// Fields still null are left out, since org.json's put removes a key when given a null
			// value; on JSONException the partly filled object is still returned, with the trace
			// printed only in debug builds.
			JSONObject obj = new JSONObject();
			try {
				obj.put("eventname", mName);
				obj.put("entry",entry);
				obj.put("net", net);
				obj.put("reslut", reslut);
				obj.put("number",number);
				obj.put("scantime", scantime);
				obj.put("content", content);
				obj.put("action", action);
			} catch (JSONException e) {
				if (DebugUtils.isDebug()) {
					NLog.printStackTrace(e);
				}
			}
			return obj.toString();
		}
	}

	public static class AntivirusAllEvent extends AnalyticsEvent{
		public String app_name;
		public String content;
		public String mName = "space_antivirus_all";
		public String virus_name;
		public String virus_describe;
		public String type;
		public String path;

		public AntivirusAllEvent() {
		}
		public AntivirusAllEvent setApp_name(String app_name){
			this.app_name = app_name;
			return this;
		}
		public AntivirusAllEvent setVirus_name(String virus_name){
			this.virus_name = virus_name;
			return this;
		}
		public AntivirusAllEvent setVirus_describe(String virus_describe){
			this.virus_describe = virus_describe;
			return this;
		}
		public AntivirusAllEvent setAntivirus(AntiVirusInfo info){
			if (info!=null){
				setApp_name(info.appName);
				setVirus_describe(info.getDescription());
				setVirus_name(info.virusName);
			}
			return this;
		}
		/**
		 * Sets path and type from the recommendation: an AppRecommendDisplayBean in OPEN state
		 * gives its package name and type "10", any other state a Play Store details URL for the
		 * package and type "11"; a RecommendDisplayBean gives its target and type "9". A bean with
		 * no target, or data of another type, leaves path empty and type unchanged.
		 */
		public AntivirusAllEvent setRecommend(IRecommendDisplay data){
			if (data!=null){
				StringBuilder builder = new StringBuilder();
				if(data instanceof AppRecommendDisplayBean){
					AppRecommendDisplayBean bean = (AppRecommendDisplayBean) data;
					if(bean.state == AppRecommendDisplayBean.RecommendStatus.OPEN){
						builder.append(bean.packageName);
						type = "10";
					}else {
						builder.append("https://play.google.com/store/apps/details?id=").append(bean.packageName);
						type = "11";
					}
				}else if(data instanceof RecommendDisplayBean){
					RecommendDisplayBean bean = (RecommendDisplayBean) data;
					if(bean.target!=null) {
						builder.append(bean.target);
						type = "9";
					}
				}
				path = builder.toString();
			}

			return this;
		}
		public AntivirusAllEvent setType(String type){
			this.type = type;
			return this;
		}
		@Override
		public String toJson() {
			JSONObject obj = new JSONObject();
			try {
				obj.put("eventname", mName);
				obj.put("app_name", app_name);
				obj.put("virus_name", virus_name);
				obj.put("virus_describe", virus_describe);
				obj.put("type", type);
				obj.put("path", path);
				obj.put("content", content);
			} catch (JSONException e) {
				if (DebugUtils.isDebug()) {
					NLog.printStackTrace(e);
				}
			}
			return obj.toString();
		}
	}

	public static AntivirusNewEvent createNewEvent(){
		return new AntivirusNewEvent();
	}

	public static AntivirusAllEvent createAllEvent(){
		return new AntivirusAllEvent();
	}
}
