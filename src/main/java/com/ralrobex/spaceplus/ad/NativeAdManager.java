/*
 * Loads native ads by ad type, keeps loaded ads in per-type pools, and binds them into list
 * containers at given positions. preloadAd and bindAd both start network loads through
 * loadAdFromNetwork. A successful load is appended to its type's pool, and the listener is told
 * which position asked for it, so the caller can bind again. bindAd first reuses an ad already
 * pinned to the position in singleAds; otherwise it pops the oldest unexpired pooled ad and pins
 * it there. The pool is guarded by lock, while singleAds and listener are used without it.
 */
package com.ralrobex.spaceplus.ad;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.color.IdRes;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.FinishPageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.util.ConditionUtils;
import com.ralrobex.spaceplus.util.DisplayUtils;
import com.ralrobex.spaceplus.util.ScreenUtil;
import com.facebook.ads.AdSettings;
import com.zalvilor.android.adsdk.ads.HKNativeAd;
import com.zalvilor.android.adsdk.ads.HkMobileAds;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mediator.HawkAdRequest;
import com.ralsadex.mediator.HkNativeAdListener;
import com.ralsadex.mediator.iadapter.HawkNativeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理原生广告的加载,缓存,绑定等逻辑.
 */
public class NativeAdManager {

    static final String TAG = NativeAdManager.class.getSimpleName();
    /**
     * Guards every access to adPool; singleAds is not covered by it.
     */
    private final Object lock = new Object();

    //记录单卡插入广告
    private SparseArray<CachedNativeAd> singleAds = new SparseArray<>();
    /**
     * For each ad type, the loaded ads in the order they were cached; popValidAd takes from the
     * front, so the oldest usable ad is used first.
     */
    private SparseArray<List<CachedNativeAd>> adPool = new SparseArray<>();

    /**
     * Told by the load callbacks which position's request succeeded or failed; clear sets it to
     * null.
     */
    AdListener2 listener;

    /**
     * Package-private so that ManagerHolder creates the single instance that getInstance returns.
     */
    NativeAdManager() {
    }

    public static NativeAdManager getInstance() {
        return ManagerHolder.instance;
    }

    /**
     * Does nothing when ads are disabled. If the SDK config is not initialized, it only asks
     * AdInitializer to re-init when stale and loads nothing on this call. Otherwise, for types 1
     * to 5, it loads one ad when the pool holds no unexpired ad of that type, tagging the request
     * with position -2 and event code 0000. Other types are ignored.
     */
    public void preloadAd(int adType, final Entrys entryType, String fromPage) {
        if (!ConditionUtils.isAdEnabled()) return;
        if (!HkMobileAds.isInitConfigSuccess(SpaceApplication.getInstance())) {
            if (DebugUtils.isDebug()) {
                NLog.i("CardCondition", "ad-init config not success");
            }
            AdInitializer.initIfStale(SpaceApplication.getInstance());
        } else {
            switch (adType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    // countValidAds also drops null and expired entries, so this check sees only
                    // usable ads.
                    if (countValidAds(adType) < 1) {
                        requestAd(adType, -2, fromPage, entryType, "0000");
                    }
                    break;
            }
        }

    }

    private void requestAd(int adType, int position, String fromPage, final Entrys entryType, String eventCode) {
        loadAdFromNetwork(adType, position, fromPage, entryType, eventCode);
    }

    /**
     * Binds the ad pinned to position, or a pooled one, into adContainer and reports a finish-page
     * event. When no ad is available, positions above 1 start a load that ends in
     * listener.onAdLoaded(position); positions 1 and below only look up.
     */
    public void bindAd(int adType, int layoutId, int position, ViewGroup adContainer, String fromPage, final Entrys entryType, String eventCode, String who) {
        if (DebugUtils.isDebug()) {
            NLog.i(TAG, "ad-load-bindAdver:%s", position);
        }
        CachedNativeAd cachedAd = getBoundAd(adType, position);

        if (cachedAd == null) {

            if (position > 1) {
                requestAd(adType, position, fromPage, entryType, eventCode);
                if (DebugUtils.isDebug()) {
                    NLog.i(TAG, "ad-load-bindAdver-load:%s", position);
                }
            }
        } else {

            View view = null;
            try {
                // Binding failures are logged only in debug builds and leave view null, so nothing
                // is added to the container.
                view = NativeAdViewBinder.bind(SpaceApplication.getInstance(), cachedAd.nativeAd, layoutId);

            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.e(TAG, e.getMessage());
                }
            }
            if (view != null && adContainer != null) {
                HKNativeAd t = cachedAd.hkAd;
                // Without the mediation wrapper nothing is added or reported, although the ad
                // stays pinned to the position.
                if (t != null) {
                    // The same pinned ad is bound again on each call for this position, so the
                    // wrapper is unregistered before the new view is registered further down.
                    t.unregisterView();
                    adContainer.addView(view);
                    //调整图片高宽
                    ViewGroup.LayoutParams adViewLayoutParams = adContainer.getLayoutParams();
                    // The container's layout params must be RecyclerView.LayoutParams, otherwise
                    // this throws ClassCastException.
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) adViewLayoutParams;

                    params.topMargin = DisplayUtils.toPx(SpaceApplication.getInstance(), 8f);

                    View imgContainer = view.findViewById(IdRes.icon_top);
                    ViewGroup.LayoutParams layoutParams = imgContainer.getLayoutParams();

                    // Example: with a 1080-pixel screen and toPx returning 48 for 16f, imgWidth is
                    // 1032 and the image height becomes (int)(1032 / 1.9) = 543.
                    int imgWidth = ScreenUtil.getScreenWidth() - DisplayUtils.toPx(SpaceApplication.getInstance(), 16f);
                    // A non-positive width keeps the height the layout already had.
                    if (imgWidth > 0) {
                        layoutParams.height = (int) (imgWidth / 1.9f);
                    }


                    imgContainer.setLayoutParams(layoutParams);

                    // Registration happens only after the new view is in the container and its
                    // image height is set.
                    t.registerViewForInteraction(view);
                    // addView appended the new view, so index 0 holds a view from an earlier bind;
                    // if the container held one view before, removing it leaves only the new one.
                    if (adContainer.getChildCount() > 1) {
                        adContainer.removeViewAt(0);
                    }
                    // A null entryType is reported as an empty page entry.
                    String entryTypeValue = "";
                    if (entryType != null) {
                        entryTypeValue = entryType.pageEntry;
                    }
                    FinishPageEvent adFinishPageEvent = new FinishPageEvent(entryTypeValue, fromPage, who, "4", layoutId);
                    DataReporter.getInstance().report(adFinishPageEvent);
                }
            }


        }

    }

    /**
     * bindAd under the name that the result page's visit card calls.
     */
    public void showAd(int adType, int layoutId, int position, ViewGroup adContainer, String fromPage, final Entrys entryType, String eventCode, String who) {
        bindAd(adType, layoutId, position, adContainer, fromPage, entryType, eventCode, who);
    }

    /**
     * Unpins all position-bound ads and drops the listener; ads still in adPool are kept for later
     * binds.
     */
    public void clear() {
        singleAds.clear();
        listener = null;
    }


    /**
     * Picks the ad unit for adType 1 to 5; any other type leaves hkNativeAd null, and nothing is
     * loaded. The listener is set before loadAd so its callbacks capture this request's position,
     * type and event code.
     */
    private void loadAdFromNetwork(final int adType, final int position, String fromPage, final Entrys entryType, final String eventCode) {
        HKNativeAd hkNativeAd = null;
        switch (adType) {
            case 1:
                hkNativeAd = HKNativeAd.getInstance(SpaceApplication.getInstance(), "YOUR_AD_UNIT_ID_1");
                break;
            case 2:
                hkNativeAd = HKNativeAd.getInstance(SpaceApplication.getInstance(), "YOUR_AD_UNIT_ID_2");
                break;
            case 3:
                hkNativeAd = HKNativeAd.getInstance(SpaceApplication.getInstance(), "YOUR_AD_UNIT_ID_3");
                break;
            case 4:
                hkNativeAd = HKNativeAd.getInstance(SpaceApplication.getInstance(), "YOUR_AD_UNIT_ID_4");
                break;
            case 5:
                hkNativeAd = HKNativeAd.getInstance(SpaceApplication.getInstance(), "YOUR_AD_UNIT_ID_5");
                break;
        }

        final String entryTypeValue = entryType != null ? entryType.pageEntry : "";
        if (hkNativeAd != null) {
            AdSettings.addTestDevice("YOUR_FACEBOOK_DEVICE_ID");
            new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("YOUR_ADMOB_DEVICE_ID");
            final HKNativeAd t = hkNativeAd;
            // Start time used for the load duration in the reported statistic.
            final long startLoadTime = System.currentTimeMillis();
            hkNativeAd.setNativeAdListener(new HkNativeAdListener() {
                @Override
                public void onNativeAdLoaded() {
                    if (DebugUtils.isDebug()) {
                        NLog.i(TAG, "ad-load--native success");
                    }
                    // The success statistic is "0,<ms>"; a load finishing 850 ms after start
                    // reports "0,850".
                    final StringBuilder adStatistic = new StringBuilder();
                    adStatistic.append("0").append(",");
                    final long takeTime = System.currentTimeMillis() - startLoadTime;
                    adStatistic.append(takeTime);

                    if (t != null) {
                        Object nativeAd = t.getAd();
                        // An empty load is reported with event code 0003 instead of eventCode, and
                        // it is neither cached nor announced to the listener.
                        if (nativeAd == null) {
                            if (DebugUtils.isDebug()) {
                                NLog.i(TAG, "ad-load--no native ad loaded!");
                            }
                            PageEvent adPageEvent = new PageEvent(entryTypeValue, fromPage, "0003", "2", adStatistic.toString());
                            DataReporter.getInstance().report(adPageEvent);
                            return;
                        }
                        CachedNativeAd cahedNative = new CachedNativeAd();
                        cahedNative.hkAd = t;
                        cahedNative.nativeAd = nativeAd;
                        // Goes into the type's pool rather than to the requesting position, so a
                        // later bindAd at any position of this type can take it.
                        cacheAd(adType, cahedNative);
                        //缓存成功
                        if (listener != null) {
                            // For a preload, the position passed here is -2.
                            listener.onAdLoaded(position);
                        }
                    }
                    PageEvent adPageEvent = new PageEvent(entryTypeValue, fromPage, eventCode, "2", adStatistic.toString());
                    DataReporter.getInstance().report(adPageEvent);
                }

                @Override
                public void onNativeAdFailed(int i) {
                    if (DebugUtils.isDebug()) {
                        NLog.i(TAG, "ad-load--failed,error code is:" + i);
                    }
                    //广告统计
                    StringBuilder adStatistic = new StringBuilder();
                    // The failure statistic is "1,<ms>,<code>"; error code 3 after 1200 ms gives
                    // "1,1200,3".
                    adStatistic.append("1").append(",").append(System.currentTimeMillis() - startLoadTime).append(",").append(i);
                    PageEvent adPageEvent = new PageEvent(entryTypeValue, fromPage, eventCode, "2", adStatistic.toString());
                    DataReporter.getInstance().report(adPageEvent);


                    if (listener != null) {
                        listener.onAdFailed(position);
                    }
                }

                @Override
                public void onAdClick(HawkNativeAdapter hawkNativeAdapter) {
                    if (DebugUtils.isDebug()) {
                        NLog.i(TAG, "ad click");
                    }

                }
            });
            hkNativeAd.loadAd(new HawkAdRequest());
            if (DebugUtils.isDebug()) {
                NLog.i(TAG, "ad-load--start--");
            }
        }
    }


    /**
     * Stamps the load time when caching, which CachedNativeAd.isExpired measures from. The ad is
     * appended to the end of its type's list, and the list is created on first use.
     */
    private void cacheAd(int adType, CachedNativeAd ad) {
        synchronized (lock) {
            List<CachedNativeAd> ads = adPool.get(adType);
            if (ads == null) {
                ads = new ArrayList<>();
                adPool.put(adType, ads);
            }
            ad.loadTimeMillis = System.currentTimeMillis();
            ads.add(ad);
        }
    }

    /**
     * Removes entries from the front until one is non-null and unexpired, removes that one too and
     * returns it, or returns null if none remain. Example: [expired, A, B] becomes [B] and A is
     * returned.
     */
    private CachedNativeAd popValidAd(int adType) {
        CachedNativeAd ad = null;
        synchronized (lock) {
            List<CachedNativeAd> ads = adPool.get(adType);
            if (ads != null && ads.size() > 0) {
                try {
                    for (Iterator<CachedNativeAd> iterator = ads.iterator(); iterator.hasNext(); ) {
                        ad = iterator.next();
                        iterator.remove();
                        if (ad != null && !ad.isExpired()) {
                            break;
                        }
                        // Clears the discarded entry so the result stays null if the loop ends
                        // without a match.
                        ad = null;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ad;
    }

    /**
     * Counts the usable ads of a type and prunes null and expired entries from the pool along the
     * way; a type with no list counts 0.
     */
    private int countValidAds(int adType) {
        int count = 0;
        synchronized (lock) {
            List<CachedNativeAd> ads = adPool.get(adType);
            if (ads != null) {
                Iterator<CachedNativeAd> iterator = ads.iterator();
                try {
                    while (iterator.hasNext()) {
                        CachedNativeAd ad = iterator.next();
                        if (ad == null || ad.isExpired()) {
                            iterator.remove();
                        } else {
                            count++;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return count;
    }


    /**
     * 获取绑定到下标位置的广告,没有则从缓存中取一个
     */
    private CachedNativeAd getBoundAd(int adType, int position) {
        // The position lookup ignores adType, so a position keeps its first ad even if a later
        // call asks for another type.
        CachedNativeAd ad = singleAds.get(position);
        if (ad == null) {
            ad = popValidAd(adType);
            if (ad != null) {
                // Stays pinned until clear, so later binds at this position reuse this ad without
                // touching the pool.
                singleAds.put(position, ad);
            }
        }
        return ad;
    }

    /**
     * Replaces any earlier listener, so only one receives the load callbacks.
     */
    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

}
