/*
 * Wraps a Facebook native ad as a mediator native adapter. loadNativeAd reads the placement id and
 * test device list from the extras bundle, then builds and starts a new NativeAd that reports back
 * to this object. Load, error and click callbacks from the SDK are passed to the mediator through
 * the inherited notify methods. mNativeAd is the shared state: getHawkNativeAd,
 * registerViewForInteraction and unregisterView all act on whichever ad the latest load created.
 */
package com.ralsadex.mediator.implAdapter.facebook;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.ImpressionListener;
import com.facebook.ads.NativeAd;
import com.ralsadex.mediator.HawkAdPlatform.NativePlatForms;
import com.ralsadex.mediator.iadapter.HawkNativeAd;
import com.ralsadex.mediator.iadapter.HawkNativeAdapter;

public class FacebookNativeAdapter extends HawkNativeAdapter implements
		AdListener, ImpressionListener {
	private String mPlacementId;
	private Context mContext;
	private Bundle mExtras;
	private NativeAd mNativeAd;

	int mRequestAdSize = 1;

	/**
	 * Maps SDK error codes to mediator codes: 1000 gives 2, 1001 and 2000 give 1, and 1002 gives
	 * 3. Any other code, or a null error, gives 0.
	 */
	private int convertErrorCode(AdError adError) {
		int errorCode = 0;
		if (adError != null) {
			switch (adError.getErrorCode()) {
			case 1000:
				errorCode = 2;
				break;
			case 1001:
				errorCode = 1;
				break;
			case 1002:
				errorCode = 3;
				break;
			case 2000:
				errorCode = 1;
				break;
			}
		}
		return errorCode;
	}

	/**
	 * Copies the loaded ad's text, image URLs and rating into a mediator ad tagged "fb", and a
	 * missing star rating becomes 0. The cover image and icon are read without checks, so both
	 * must be present.
	 */
	private HawkNativeAd updateDataToHawkNatived() {
		HawkNativeAd commonNative = new HawkNativeAd();
		commonNative.setAdTitle(mNativeAd.getAdTitle());
		commonNative.setAdDescription(mNativeAd.getAdBody());
		commonNative.setAdCoverImageUrl(mNativeAd.getAdCoverImage().getUrl());
		commonNative.setAdIconUrl(mNativeAd.getAdIcon().getUrl());
		commonNative.setCallToAction(mNativeAd.getAdCallToAction());
		commonNative.setAdSocialContext(mNativeAd.getAdSocialContext());
		commonNative.setAdSubTitle(mNativeAd.getAdSubtitle());
		commonNative.setAdStarRate(mNativeAd.getAdStarRating() == null ? 0 : mNativeAd
				.getAdStarRating().getValue());
		commonNative.setAdObject(mNativeAd);
		commonNative.setAdTypeName("fb");
		return commonNative;
	}

	@Override
	public Object getHawkNativeAd() {
		// Returns null both before any load and while isAdLoaded() on the current ad is false.
		if (mNativeAd != null && mNativeAd.isAdLoaded()) {
			return mNativeAd;
		} else {
			return null;
		}
	}

	@Override
	public NativePlatForms getPlatForm() {
		return NativePlatForms.FACEBOOK;
	}

	/**
	 * Each call replaces mNativeAd with a fresh ad, so callbacks from an earlier ad no longer
	 * match it in onAdLoaded. Listeners are attached before loading starts.
	 */
	public void loadAd() {
		mNativeAd = new NativeAd(mContext, this.mPlacementId);
		mNativeAd.setAdListener(this);
		mNativeAd.setImpressionListener(this);
		mNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
	}

	@Override
	public void loadNativeAd(Context paramContext, Bundle paramBundle) {
		this.mContext = paramContext;
		this.mExtras = paramBundle;
		// The id is read from the "placementid" key, and the cast fails if that key holds a
		// non-String value.
		this.mPlacementId = (String) this.mExtras.get("placementid");
		this.mRequestAdSize = 1;
		AdSettings.addTestDevices(this.mExtras
				.getStringArrayList("deviceIds"));
		loadAd();
	}

	@Override
	public void onAdClicked(Ad paramAd) {
		notifyNativeAdClick(this);
	}

	@Override
	public void onAdLoaded(Ad paramAd) {
		// Callbacks for a superseded ad, or when isAdLoaded() fails, are reported as failure code 3.
		if ((!this.mNativeAd.equals(paramAd)) || (!this.mNativeAd.isAdLoaded())) {
			notifyNativeAdFailed(3);
			return;
		}
		notifyNativeAdLoaded();
	}

	@Override
	public void onError(Ad paramAd, AdError adError) {

		// Only the log shows the raw SDK code; for example, 1001 is logged as 1001 but reported to
		// the mediator as 1.
		int errorCode = adError.getErrorCode();

		Log.e("FacebookNativeAdapter", " errorCode  :" + errorCode);

		// The SDK's error code is converted to the mediator code before reporting.
		notifyNativeAdFailed(convertErrorCode(adError));
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

	@Override
	public boolean registerViewForInteraction(View adRes) {
		// A null view is rejected before mNativeAd is touched, so this returns false even when no
		// ad has been loaded.
		if (adRes == null) {
			return false;
		}

		mNativeAd.registerViewForInteraction(adRes);
		return true;
	}

	@Override
	public void unregisterView() {
		mNativeAd.unregisterView();
	}
}
