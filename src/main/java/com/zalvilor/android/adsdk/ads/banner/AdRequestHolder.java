/*
 * Pairs an ad request with the adapter listener so InterstitialAdLoader can pass both to each
 * adapter call.
 */
package com.zalvilor.android.adsdk.ads.banner;

import com.ralsadex.mediator.HawkAdRequest;
import com.ralsadex.mediator.iadapter.HawkAdapterListener;

public class AdRequestHolder {

    /**
     * 广告加载请求
     */
    public HawkAdRequest adRequest;

    public HawkAdapterListener adapterListener;
}
