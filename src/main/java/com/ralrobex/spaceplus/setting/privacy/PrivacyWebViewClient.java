/*
 * Reflects the privacy WebView's load state in the owning PrivacyActivity's views. The bar shows
 * when a page starts, the overlay hides when it finishes, and a load error swaps the WebView for
 * the error message. The activity is held weakly, and each callback does nothing once the
 * reference has been cleared.
 */
package com.ralrobex.spaceplus.setting.privacy;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

import java.lang.ref.WeakReference;

class PrivacyWebViewClient extends WebViewClient {

	WeakReference<PrivacyActivity> activityRef = null;

	public PrivacyWebViewClient(PrivacyActivity activity) {
		activityRef = new WeakReference<>(activity);
	}

	/**
	 * Returning null lets the WebView fetch every resource itself.
	 */
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return null;
	}


	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if(activityRef.get() != null) {
			activityRef.get().progressBar.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if(activityRef.get() != null) {
			activityRef.get().loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides both the WebView and the loading overlay so that only the error layout and its message
	 * stay visible.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if(activityRef.get() != null){
			PrivacyActivity activity = activityRef.get();

			if(DebugUtils.isDebug()){
				NLog.i("TAG", "onReceivedError %s", failingUrl);
			}

			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.errorText.setText(ResourceUtils.getString(R.string.tq));

			if(activity.webView != null) {
				activity.webView.setVisibility(View.GONE);
			}
			activity.loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Every SSL error cancels the request, since the handler is never told to proceed.
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		if(error != null){
			if(DebugUtils.isDebug()){
				NLog.i(PrivacyActivity.TAG, "onReceivedSslError:::::" + error.getUrl());
			}
		}

		if(handler != null){
			handler.cancel();
		}
	}
}
