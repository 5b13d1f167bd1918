/*
 * A WebView that shows one ad with JavaScript enabled and a private resource cache, and that
 * handles ad actions such as reports, browser and store launches, and timed refresh.
 * AdWebViewClient intercepts page URLs and calls back into sendReport, openBrowser, openStore and
 * startTimer. AdTouchListener writes the touch coordinates into shared fields that
 * buildReportParams reads. Only adType 1 views run the refresh timer, which onPageFinished and
 * window-focus gain start and focus loss or destroy stop.
 */
package com.zalvilor.android.adsdk.ads.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalvilor.android.adsdk.ads.HkAdListener;
import com.zalvilor.android.adsdk.ads.HkAdSize;
import com.zalvilor.android.adsdk.ads.controller.ControllerCallback;
import com.zalvilor.android.adsdk.ads.request.AdConfigInitializer;
import com.zalvilor.android.adsdk.ads.util.Logger;
import com.zalvilor.android.adsdk.ads.util.SharedPrefs;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class AdWebView extends WebView {
	public AdWebView(Context context, int type) {
		super(context);
		this.adType = type;
		// Sent with every report; "NIL" when no app id is stored.
		appId = SharedPrefs.getString(context, "app_id", "NIL");
		initWebView();
	}
	final void sendReport(int repoType, String url) {
		String reportUrl = SharedPrefs.getString(getContext(), "repoUrl",
				"http://api.adserver.example/repo");
		// Only reports when a non-empty report URL exists; the two listeners just log the outcome.
		if (reportUrl != null && !"".equals(reportUrl)) {
		    Context context = getContext();
		    RepoResponseListener responseListener = new RepoResponseListener(this);
		    RepoErrorListener errorListener = new RepoErrorListener(this);

			AdConfigInitializer initializer = new AdConfigInitializer(
					appId, getWidth(), getHeight());
			Map<String, String> params = buildReportParams(repoType, url);
			initializer.setParams(params);
			initializer.start(context, reportUrl, responseListener, errorListener);
		}
	}

	void startTimer(long delay) {
		Logger.debug("webview startTimer.......... : " + delay);
		try {
			String getadUrl = SharedPrefs.getString(getContext(), "getadUrl",
					"http://api.adserver.example/view/getad");
			int refreshTime = SharedPrefs.getInt(getContext(), "getadFreq", 0);
			// getadFreq is stored in seconds, so 30 gives a 30000 ms period; 0 or a missing value
			// skips scheduling.
			long dealtRefreshTime = refreshTime * 1000;

			if (URLUtil.isValidUrl(getadUrl) && dealtRefreshTime > 0) {
				if (refreshTimer == null) {
					refreshTimer = new Timer();
				}
				// The previous task is cancelled first, so each view has at most one AdRefreshTask
				// on its timer.
				if (refreshTask != null) {
					refreshTask.cancel();
					refreshTask = null;
				}
				refreshTask = new AdRefreshTask(this);
				refreshTimer.schedule(refreshTask, delay, dealtRefreshTime);
			}
		} catch (IllegalStateException e) {
		    Logger.errorWithMessage(e, "timer exception");
		}
	}
	private void cleanCache(File cacheDir) {
		// run() is called directly, so the cleanup happens on the calling thread before
		// initWebView continues.
		new CacheCleaner(this, cacheDir).run();
	}
	void openBrowser(String url) {
		if (url != null) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				// Any failure to start an activity, such as no app handling the URL, is caught and
				// logged.
				getContext().startActivity(intent);
			} catch (Exception e) {
				Logger.forceWarn("open broswer error: %1$s", url);
			}
		}
	}
	private Map<String, String> buildReportParams(int repoType, String exceptionInfo) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("repoType", String.valueOf(repoType));
		// With touchX 12.0 and touchY 340.5 this gives "(12.0),(340.5)".
		params.put("cxy", "(" + touchX + ")," + "(" + touchY + ")");
		params.put("spaceId", getUnitId() == null ? "" : getUnitId());
		
		// Type 3 is the exposure report; "st" is the time in ms between setStarttime and
		// setEndTime.
		if (repoType == 3) {
			params.put("st", String.valueOf(endTime-startTime));
			Logger.info("st: " + String.valueOf(endTime-startTime));
		}
		// Query parameters of the intercepted URL are copied in after the fixed ones, so a
		// parameter with the same name, such as repoType, replaces the fixed value.
		if (!TextUtils.isEmpty(exceptionInfo)) {
			// Uri.getQueryParameterNames exists only from API 11, so older devices parse the query
			// with java.net.URI and URLEncodedUtils.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				Uri uri = Uri.parse(exceptionInfo);
				Set<String> paramsName = uri.getQueryParameterNames();
				if (paramsName != null && paramsName.size() > 0) {
					for (String name : paramsName) {
						params.put(name, uri.getQueryParameter(name));
					}
				}
			} else {
			    URI uri = URI.create(exceptionInfo);
				List<NameValuePair> paramsList = URLEncodedUtils.parse(uri, "UTF-8");
				if (paramsList != null && paramsList.size() > 0) {
					for (NameValuePair pair : paramsList) {
						params.put(pair.getName(), pair.getValue());
					}
				}
			}
		}
		return params;
	}
	final void openStore(String url) {
		try {
			Uri uri = Uri.parse(url);
			String storeOpenUrl = uri.getQueryParameter("storeSchemeUrl");
			String packageName = uri.getQueryParameter("storeId");
			Logger.debug("storeOpenUrl is %1$s", storeOpenUrl);
			// storeSchemeUrl is opened, limited to the storeId package when one is given.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeOpenUrl));
			if (packageName != null) {
			    intent.setPackage(packageName);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PackageManager pm = getContext().getPackageManager();
			// Checks that some activity can handle the intent; if none can, the "url" query
			// parameter is opened in the browser instead.
			List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if (infos != null && infos.size() > 0) {
				Context context = getContext();
				context.startActivity(intent);
				Logger.debug("ResolveInfo list size is %1$d", infos.size());
			} else {
				String fallUrl = uri.getQueryParameter("url");
				openBrowser(fallUrl);
				Logger.debug("storeOpenUrl  list size is null");
			}
		} catch (Exception e) {
			Logger.forceErrorWithThrowable(e, "openstore occurr error: ");
		}
	}
	private void initWebView() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		Context context = getContext();
		File cacheDir = context.getCacheDir();
		// Resources cached by AdWebViewClient.shouldInterceptRequest go into this subfolder of the
		// app cache directory.
		cacheDir = new File(cacheDir.getAbsolutePath() + File.separator + "webviewCache");

		this.cacheDir = cacheDir.getAbsolutePath();
		// An existing folder is cleaned when it holds more than 8 MB; a missing folder is created.
		if (cacheDir.exists()) {
		    cleanCache(cacheDir);
		} else {
		    cacheDir.mkdir();
		}

		Logger.info("appCacheDir : " + this.cacheDir);
		setWebViewClient(webViewClient);
		setOnTouchListener(new AdTouchListener(this));
		setBackgroundColor(Color.TRANSPARENT);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setOnLongClickListener(new AdLongClickListener(this));
	}
	/**
	 * Cancels the task and the timer and clears both fields, so the next startTimer builds a new
	 * Timer.
	 */
	private void stopTimer() {
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}
	public void pauseAd() {
		int sdkVersion = Build.VERSION.SDK_INT;
		// WebView.onPause exists only from API 11; pauseTimers affects all WebViews in the
		// process.
		if (sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
			onPause();
			pauseTimers();
		} else {
			pauseTimers();
		}
	}
	public void resumeAd() {
		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
			onResume();
			resumeTimers();
		} else {
			resumeTimers();
		}
	}
	@Override
	public void destroy() {
		pauseAd();
		// Undoes the process-wide timer pause from pauseAd, so other WebViews keep running after
		// this one is destroyed.
		resumeTimers();
		super.destroy();
		if(adType == 1){ 
			stopTimer();
		}
		if (adStatusListener != null) {
			adStatusListener = null;
		}
		if (adListener != null) {
		    adListener = null;
		}
	}

	public HkAdSize getHkAdSize() {
		return adSize;
	}
	public String getUnitId() {
		return unitId;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		Logger.debug("AdWebview hasFocus :" + hasWindowFocus);
		if (hasWindowFocus) {
			resumeAd();
			if(adType == 1){
				// The first refresh runs one full period after focus returns.
				long delay = SharedPrefs.getInt(getContext(), "getadFreq", 0) * 1000;
				if (delay > 0) {
					startTimer(delay);
				}
			}
		} else {
			pauseAd();
			if(adType == 1){
				stopTimer();
			}
		}
	}
	public void setAdStatusListener(ControllerCallback adStatusListener) {
		this.adStatusListener = adStatusListener;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	public void setHkAdListener(HkAdListener listener) {
		adListener = listener;
	}
	public void setHkAdSize(HkAdSize adSize) {
		this.adSize = adSize;
	}

	@Override
	public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
		// The argument is ignored, so scrollbars stay off whatever a caller passes; the overrides
		// below do the same for long click and scroll container.
		super.setHorizontalScrollBarEnabled(false);
	}
	@Override
	public void setLongClickable(boolean longClickable) {
		super.setLongClickable(false);
	}
	@Override
	public void setScrollContainer(boolean scrollContainer) {
		super.setScrollContainer(false);
	}
	public void setStarttime(long startTime) {
		this.startTime = startTime;
	}
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	@Override
	public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
		super.setVerticalScrollBarEnabled(false);
	}

	private String unitId;
	private AdWebViewClient webViewClient = new AdWebViewClient(this);
	private HkAdSize adSize;
	private Timer refreshTimer;
	int adType;
	/**
	 * Last touch position, written by AdTouchListener and read by buildReportParams.
	 */
	float touchX;
	float touchY;
	private long startTime = 0L;
	private long endTime = 0L;
	private String appId;
	/**
	 * Notified by the refresh task, by page load errors and by closeAd URLs.
	 */
	ControllerCallback adStatusListener;
	HkAdListener adListener;
	/**
	 * Absolute path of the resource cache folder, set in initWebView.
	 */
	String cacheDir;
	private TimerTask refreshTask;
	private final int maxCacheSize = 8 * 1024 * 1024;
}
