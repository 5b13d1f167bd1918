/*
 * Runnable that delivers one native-ad event to its adapter's current listener. "adload_ad" maps
 * to onNativeAdLoaded, "failed" maps to onNativeAdFailed with the stored code, and any other event
 * does nothing.
 */
package com.ralsadex.mediator.iadapter;

import java.util.List;

class NativeCallback implements Runnable {

    private String event;
    private HawkNativeAd ad;
    private List<HawkNativeAd> ads;
    private int errorCode;
    final HawkNativeAdapter adapter;

    public NativeCallback(HawkNativeAdapter adapter, String event, HawkNativeAd ad, List ads, int errorCode) {
        this.adapter = adapter;
        this.event = event;
        this.ad = ad;
        this.ads = ads;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // Exceptions thrown by the listener are caught and printed, so a failing callback does not
        // propagate to whatever runs this Runnable.
        try {
            // 列表加载事件不回调给监听者
            if (adapter.mListener != null && !"adload_ads".equals(event)) {
                if ("adload_ad".equals(event)) {
                    adapter.mListener.onNativeAdLoaded();
                } else if ("failed".equals(event)) {
                    adapter.mListener.onNativeAdFailed(errorCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
