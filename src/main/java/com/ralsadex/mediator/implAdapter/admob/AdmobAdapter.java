/*
 * Bridges the mediator's banner and interstitial requests to the Google Mobile Ads SDK. Each
 * request reads the unit id from the server parameters under the ad_unit key, builds an AdRequest
 * from the mediator's HawkAdRequest targeting fields, and attaches an AdmobEventForwarder so SDK
 * callbacks reach the mediator listener. The banner view and the interstitial are held in fields,
 * so getBannerView, isLoaded and showInterstitial depend on the matching request having run, and
 * onResume, onPause and onDestroy act on whatever those fields hold. A missing unit id or an
 * IllegalStateException from loading is reported as failure code 1.
 */
package com.ralsadex.mediator.implAdapter.admob;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralsadex.mediator.HawkAdPlatform;
import com.ralsadex.mediator.HawkAdRequest;
import com.ralsadex.mediator.HkMediatorAdSize;
import com.ralsadex.mediator.config.Logger;
import com.ralsadex.mediator.iadapter.HawkAdapterListener;
import com.ralsadex.mediator.iadapter.LifecycleAdapter;
import com.ralsadex.mediator.iadapter.MediatorAdapter;

public class AdmobAdapter implements MediatorAdapter, LifecycleAdapter {

    protected static final String TAG = AdmobAdapter.class.getSimpleName();
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private static final String Admob_AD_UNIT_KEY = "ad_unit";

    @Override
    public int getSdkType() {
        return HawkAdPlatform.PlatForms.ADMOB.id;
    }

    /**
     * Only the banner gets resume and pause forwarding; the interstitial field is not touched
     * here.
     */
    public void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // The banner is destroyed and its listener cleared so the forwarder no longer reaches
            // the mediator listener; the interstitial only has its listener cleared.
            mAdView.destroy();
            mAdView.setAdListener(null);
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener((AdListener) null);
        }
    }

    /**
     * Location, request agent, birthday, gender and the family flag are copied on every request; a
     * null gender is sent as 0, otherwise as the enum's ordinal, so the second declared constant
     * becomes 1.
     */
    private AdRequest createAdRequest(HawkAdRequest hkRequest) {
        AdRequest.Builder builder =
                new AdRequest.Builder()
                        .setLocation(hkRequest.getLocation())
                        .setRequestAgent(hkRequest.getRequestAgent())
                        .setBirthday(hkRequest.getBirthday())
                        .setGender((hkRequest.getGender() == null) ? 0 : hkRequest.getGender().ordinal())
                        .setIsDesignedForFamilies(hkRequest.isDesignedForFamilies());
        if (hkRequest.getContentUrl() != null) {
            builder.setContentUrl(hkRequest.getContentUrl());
        }
        // Test devices are registered only for testing requests: the emulator constant plus one
        // fixed device id.
        if (hkRequest.isTesting()) {
            builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
            builder.addTestDevice("891C3AF8F5F0FD50C73ACE1CAD670548");
        }

        return builder.build();
    }

    @Override
    public void requestBannerAd(Context context, HawkAdapterListener listener, Bundle serverParameters, HkMediatorAdSize adSize,
                                HawkAdRequest request, Bundle customEventExtra) {

        mAdView = new AdView(context);
        boolean containsUnitIdKey = serverParameters.containsKey(Admob_AD_UNIT_KEY);
        if (containsUnitIdKey) {
            mAdView.setAdUnitId(serverParameters.getString(Admob_AD_UNIT_KEY));
        } else {
            listener.onAdFailedToLoad(this, 1);
            return;
        }
        int widthInPixels = adSize.getWidthInPixels(context);
        int heightInPixels = adSize.getHeightInPixels(context);

        // AdSize takes density-independent pixels
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // The mediator size is in physical pixels and is divided by the system display density,
        // then rounded: 1080 x 150 px at density 3.0 gives 360 x 50 dp.
        int w = Math.round(widthInPixels / dm.density);
        int h = Math.round(heightInPixels / dm.density);

        AdSize admobAdSize = new AdSize(w, h);
        mAdView.setAdSize(admobAdSize);
        // The forwarder is attached before loading so the load result is passed on to the mediator
        // listener.
        mAdView.setAdListener(new AdmobEventForwarder<>(listener, this));
        AdRequest adRequest = createAdRequest(request);
        // An IllegalStateException here is logged and reported to the listener with code 1.
        try {
            mAdView.loadAd(adRequest);
        } catch (IllegalStateException e) {
            Log.e(TAG, "google play service version error", e);
            listener.onAdFailedToLoad(this, 1);
        }

    }


    @Override
    public View getBannerView() {
        return mAdView;
    }

    @Override
    public void requestInterstitialAd(Activity activity, HawkAdapterListener listener, Bundle serverParameters, HawkAdRequest request, Bundle customEventExtra) {
        // Same flow as the banner request minus sizing; each call creates a new InterstitialAd and
        // overwrites the field.
        mInterstitialAd = new InterstitialAd(activity);
        boolean containsUnitIdKey = serverParameters.containsKey(Admob_AD_UNIT_KEY);
        if (containsUnitIdKey) {
            mInterstitialAd.setAdUnitId(serverParameters.getString(Admob_AD_UNIT_KEY));
        } else {
            listener.onAdFailedToLoad(this, 1);
            Log.e(TAG, "  *******   unid " + "为空  *******");
            return;
        }
        mInterstitialAd.setAdListener(new AdmobEventForwarder(listener, this));
        AdRequest adRequest = createAdRequest(request);

        try {
            mInterstitialAd.loadAd(adRequest);
        } catch (IllegalStateException e) {
            Logger.logError(TAG, "google play service version error", e);
            listener.onAdFailedToLoad(this, 1);
        }

    }

    /**
     * Both this and showInterstitial use the field set by requestInterstitialAd, so that method
     * must run first.
     */
    @Override
    public boolean isLoaded() {
        return mInterstitialAd.isLoaded();
    }

    @Override
    public void showInterstitial() {
        mInterstitialAd.show();
    }

}
