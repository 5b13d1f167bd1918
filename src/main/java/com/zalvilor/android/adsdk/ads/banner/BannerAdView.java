/*
 * A FrameLayout that hosts a banner from a mediation adapter chosen per request. loadAd creates or
 * reuses a BannerAdapter instance from the request's adapter class and asks it for a banner.
 * showBannerView later swaps the adapter's view into this layout. setAdSize and
 * setMeadiatorListener must run before loadAd, because requestBannerAd reads adSizeValue and
 * mediatorListener when it calls the adapter. destroy releases the adapter and drops the Activity
 * reference.
 */
package com.zalvilor.android.adsdk.ads.banner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.zalvilor.android.adsdk.ads.util.Logger;
import com.ralsadex.mediator.HawkAdListener;
import com.ralsadex.mediator.HawkAdRequest;
import com.ralsadex.mediator.HawkAdSize;
import com.ralsadex.mediator.HkMediatorAdSize;
import com.ralsadex.mediator.config.PlatformAlg;
import com.ralsadex.mediator.iadapter.AdAdapter;
import com.ralsadex.mediator.iadapter.AdapterParser;
import com.ralsadex.mediator.iadapter.BannerAdapter;
import com.ralsadex.mediator.iadapter.HawkAdapterListener;

import java.util.Map;

public class BannerAdView extends FrameLayout {

    private Activity activity;

    private BannerAdapter bannerAdapter;

    private HawkAdapterListener mediatorListener;

    private HkMediatorAdSize adSizeValue;

    private Class<? extends AdAdapter> adapterClass;

    /**
     * True when loadAd has just created a new adapter and false when it reused the same adapter
     * class. showBannerView reads it and flips false back to true.
     */
    private boolean firstLoad = true;

    private HawkAdRequest adRequest;

    private HawkAdListener adListener;

    private String unitId;

    private String adSize;

    public BannerAdView(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    public void setAdListener(HawkAdListener adListener) {
        this.adListener = adListener;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }



    public void setAdSize(@HawkAdSize String adSize) {
        this.adSize = adSize;
        // Parsing here makes an unsupported size fail when it is set, with
        // IllegalArgumentException, instead of when the request is made.
        this.adSizeValue = AdSizeParser.parseAdSize(adSize);
    }

    public void setMeadiatorListener(HawkAdapterListener l) {
        this.mediatorListener = l;
    }

    /**
     * Instantiates through the no-arg constructor. On either reflection failure it logs and
     * returns null, which makes requestBannerAd and showBannerView skip their work. A class that
     * is not a BannerAdapter fails the cast with an uncaught ClassCastException.
     */
    private BannerAdapter createAdapter(Class<? extends AdAdapter> clazz) {
        try {
            return (BannerAdapter) clazz.newInstance();
        } catch (InstantiationException e) {
            Logger.error(e);
        } catch (IllegalAccessException e) {
            Logger.error(e);
        }
        return null;
    }

    private void requestBannerAd(PlatformAlg platform) {
        if (bannerAdapter != null) {
            // Copies the platform's placement parameters from the string map into a Bundle, the
            // form the adapter call takes.
            Map<String, String> map = AdapterParser.buildPlacementParams(platform);
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }

            // Only logs; the request below still goes out with a null listener.
            if (mediatorListener == null) {
                Logger.info("(HawkAdListener 为null，请在调用loadAd()之前setAdListener()！)");
            }
            bannerAdapter.requestBannerAd(activity, mediatorListener, bundle, adSizeValue, adRequest, null);

        }
    }

    public void showBannerView() {
        // When loadAd reused the adapter class (firstLoad false), the current child view is kept
        // and only the flag is reset to true. Otherwise all children are removed and the adapter's
        // banner view is added.
        if (!firstLoad) {
            firstLoad = true;
        } else {
            if (bannerAdapter != null) {
                removeAllViews();
                addView(bannerAdapter.getBannerView());
            }
        }
    }

    public void loadAd(HawkAdRequest adRequest, PlatformAlg platform) {
        this.adRequest = adRequest;
        Class clazz = null;
        // A null adRequest throws NullPointerException at this call.
        if (adRequest.getClass() != null) {
            clazz = adRequest.getAdapterClazz();

            if (clazz == null) {
                throw new IllegalArgumentException("广告平台的adapter 不能为 null");
            }

            // A different adapter class destroys the old adapter before building a new one. The
            // same class keeps the existing instance and sets firstLoad to false, so
            // showBannerView leaves the current view in place.
            if (clazz != adapterClass) {
                if (bannerAdapter != null) {
                    bannerAdapter.onDestroy();
                    bannerAdapter = null;
                }
                this.bannerAdapter = createAdapter(clazz);
                this.adapterClass = clazz;
                firstLoad = true;
            } else {
                firstLoad = false;
            }
            requestBannerAd(platform);

        }
    }

    /**
     * Afterwards bannerAdapter is null, so showBannerView and requestBannerAd do nothing until
     * loadAd creates a new adapter.
     */
    public void destroy() {
        if (bannerAdapter != null) {
            bannerAdapter.onDestroy();
            bannerAdapter = null;
        }
        if (activity != null) {
            activity = null;
        }
    }
}
