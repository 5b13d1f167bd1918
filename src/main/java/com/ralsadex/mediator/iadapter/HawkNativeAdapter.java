/*
 * Base class for native-ad adapters. A subclass loads ads in loadNativeAd and reports results
 * through the notify methods. These wrap an event string, a list and an error code in a
 * NativeCallback, which is handed to MainThreadPoster.post. The listener set through
 * setNativeListener is read only when that callback runs, not when it is posted.
 */
package com.ralsadex.mediator.iadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.mediator.HawkAdPlatform;
import com.ralsadex.mediator.config.MainThreadPoster;

import java.util.List;

public abstract class HawkNativeAdapter {
    public static final int DEFAULT_LOAD_SIZE = 1;
    protected NativeAdapterListener mListener;

    /**
     * These strings must match the literals that NativeCallback compares against, or the event is
     * ignored.
     */
    private final String ADLOAD_ADS = "adload_ads";
    private final String ADLOAD_AD = "adload_ad";
    private final String FAILED = "failed";


    public abstract HawkAdPlatform.NativePlatForms getPlatForm();

    /**
     * Unlike load events, clicks reach the listener at once on the calling thread, not through
     * MainThreadPoster.
     */
    public void notifyNativeAdClick(HawkNativeAdapter adapter) {
        if (mListener != null) mListener.onAdClick(adapter);
    }

    public abstract void loadNativeAd(Context context, Bundle localExtras);

    protected void notifyNativeAdLoaded() {
        callBack(ADLOAD_AD, null, null, 0);
    }

    protected void notifyNativeAdLoaded(List<HawkNativeAd> ads) {
        callBack(ADLOAD_ADS, null, ads, 0);
    }

    protected void notifyNativeAdFailed(@ErrorCode int errorCode) {
        callBack(FAILED, null, null, errorCode);
    }

    private void callBack(String event, HawkNativeAd ad, List<HawkNativeAd> list, int errorCode) {
        MainThreadPoster.post(new NativeCallback(this, event, ad, list, errorCode));
    }

    public void setNativeListener(NativeAdapterListener listener) {
        mListener = listener;
    }

    public abstract Object getHawkNativeAd();

    public abstract boolean registerViewForInteraction(View view);

    public abstract void unregisterView();

    public interface NativeAdapterListener {
        void onAdClick(HawkNativeAdapter adapter);

        void onNativeAdLoaded();

        void onNativeAdFailed(@ErrorCode int errorCode);

    }

}
