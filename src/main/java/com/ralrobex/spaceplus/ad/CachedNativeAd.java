package com.ralrobex.spaceplus.ad;

import com.facebook.ads.NativeAd;
import com.zalvilor.android.adsdk.ads.HKNativeAd;

public class CachedNativeAd {

    public Object nativeAd;

    /**
     * 代理对象
     */
    public HKNativeAd hkAd;


    /**
     * Set by NativeAdManager.cacheAd when the ad enters the pool. Expiry is counted from this
     * time.
     */
    public long loadTimeMillis;

    /**
     * 是否过期
     */
    public boolean isExpired() {
        // AdMob ads (formats.NativeAd) expire after 1 hour (3,600,000 ms) and NativeAd ads after
        // 3 hours. Any other type, or a null ad, never expires.
        if (nativeAd != null) {
            if (nativeAd instanceof com.google.android.gms.ads.formats.NativeAd) {
                if (System.currentTimeMillis() - loadTimeMillis > 3600000) {
                    return true;
                }
            } else if (nativeAd instanceof NativeAd) {
                if (System.currentTimeMillis() - loadTimeMillis > 3600 * 1000 * 3) {
                    return true;
                }
            }
        }
        return false;
    }

}
