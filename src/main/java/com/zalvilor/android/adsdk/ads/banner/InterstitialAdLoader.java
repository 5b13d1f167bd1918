/*
 * Drives one interstitial adapter at a time for an Activity. loadAd builds an adapter and starts
 * its request at once when the request names a new adapter class. When the class is the same or
 * absent, it re-requests on the current adapter instead. prepareAdapter promotes the newly built
 * instance to currentAdapter, which isLoaded, show and destroy act on. The request and listener
 * travel together in an AdRequestHolder, so setAdapterListener must run before loadAd for the
 * adapter to get a listener.
 */
package com.zalvilor.android.adsdk.ads.banner;

import android.app.Activity;
import android.os.Bundle;

import com.zalvilor.android.adsdk.ads.util.Logger;
import com.ralsadex.mediator.HawkAdRequest;
import com.ralsadex.mediator.config.PlatformAlg;
import com.ralsadex.mediator.iadapter.AdAdapter;
import com.ralsadex.mediator.iadapter.AdapterParser;
import com.ralsadex.mediator.iadapter.HawkAdapterListener;
import com.ralsadex.mediator.iadapter.InterstitialAdapter;

import java.util.Map;

public class InterstitialAdLoader {

    private Activity activity;

    /**
     * Adapter most recently built by loadAd. It may already be requesting before prepareAdapter
     * makes it current.
     */
    private InterstitialAdapter adapterInstance;

    /**
     * Class of currentAdapter, set only in prepareAdapter. loadAd therefore compares the requested
     * class against the promoted adapter, not against adapterInstance.
     */
    private Class<? extends AdAdapter> adapterClass;

    private AdRequestHolder holder = new AdRequestHolder();


    private InterstitialAdapter currentAdapter;

    /**
     * Starts true so the first prepareAdapter promotes. loadAd sets it false when it re-requests
     * on currentAdapter, which tells prepareAdapter to skip promotion once.
     */
    private boolean firstLoad = true;

    public InterstitialAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Converts the platform's load parameters into a Bundle of strings for requestInterstitialAd.
     */
    private Bundle createExtras(PlatformAlg platform) {
        Map<String, String> map = AdapterParser.buildLoadParams(platform);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * Logs and returns null on reflection failure. A class that is not an InterstitialAdapter
     * fails the cast with an uncaught ClassCastException.
     */
    public InterstitialAdapter createAdapter(Class<? extends AdAdapter> clazz) {
        try {
            return (InterstitialAdapter) clazz.newInstance();
        } catch (InstantiationException e) {
            Logger.error(e);
        } catch (IllegalAccessException e) {
            Logger.error(e);
        }
        return null;
    }

    public void prepareAdapter() {
        if (!firstLoad) {
            firstLoad = true;
        } else {
            // Throws when no loadAd call has ever named an adapter class, because then there is no
            // instance to promote.
            if (adapterInstance == null) {
                throw new IllegalArgumentException("第一次加载广告，必须指明平台，请检查HawkAdRequest.addNetWork(Class) 方法");
            }
            if (currentAdapter != null) {
                currentAdapter.onDestroy();
                currentAdapter = null;
            }
            currentAdapter = adapterInstance;

            // Recording the class here lets the next loadAd with the same class re-request on
            // currentAdapter instead of building another instance.
            adapterClass = (Class<? extends AdAdapter>) currentAdapter.getClass();
        }

    }

    public void loadAd(HawkAdRequest hawkAdRequest, PlatformAlg platform) {

        if (hawkAdRequest != null) {
            holder.adRequest = hawkAdRequest;
            Class adapterClazz = hawkAdRequest.getAdapterClazz();
            if (adapterClazz != null) {
                if (adapterClass != adapterClazz) {
                    // The previous instance is destroyed here only if it was never promoted. A
                    // promoted instance is still currentAdapter, and prepareAdapter or destroy
                    // releases it.
                    if (adapterInstance != null && adapterInstance != currentAdapter) {
                        adapterInstance.onDestroy();
                    }
                    adapterInstance = createAdapter(adapterClazz);
                    adapterInstance.requestInterstitialAd(activity, holder.adapterListener, createExtras(platform), holder.adRequest, holder.adRequest.getExtraBundle());
                }
            }

            // Re-request path: with an adapter already promoted, a request naming no class or the
            // same class reuses currentAdapter and clears firstLoad. Example: a first load with
            // class A builds A and requests; after prepareAdapter, a second load with A lands
            // here.
            if (adapterClass != null) {
                if (adapterClazz == null) {
                    currentAdapter.requestInterstitialAd(activity, holder.adapterListener, createExtras(platform), holder.adRequest, holder.adRequest.getExtraBundle());
                    firstLoad = false;
                }
                if (adapterClass == adapterClazz) {
                    currentAdapter.requestInterstitialAd(activity, holder.adapterListener, createExtras(platform), holder.adRequest, holder.adRequest.getExtraBundle());
                    firstLoad = false;
                }
            }
        }
    }

    public void setAdapterListener(HawkAdapterListener listener) {
        this.holder.adapterListener = listener;
    }

    /**
     * 返回广告是否已经准备好准备好
     */
    public boolean isLoaded() {
        // Reports only on the promoted adapter, so a freshly built instance counts as not loaded
        // until prepareAdapter runs.
        Logger.info("测试不展示 isLoaded *** mHawkInterstitialAdapter" + currentAdapter);
        boolean result = false;
        if (currentAdapter != null) {
            Logger.info("测试不展示 isLoaded **** 是否加载---》" + currentAdapter.isLoaded());
            result = currentAdapter.isLoaded();
        }
        return result;
    }

    /**
     * 展示广告
     */
    public void show() {
        Logger.info("show  测试不展示 **** mHawkInterstitialAdapter" + currentAdapter);
        // Does nothing without a promoted adapter.
        if (currentAdapter != null) {
            Logger.info("show方法被调用,展示广告");
            currentAdapter.showInterstitial();
        }
    }

    public void destroy() {
        if (currentAdapter != null) {
            currentAdapter.onDestroy();
            currentAdapter = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

}
